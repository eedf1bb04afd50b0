package com.velbevo;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.CameraGridViewAdapter;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.LiveFunction;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.util.List;

/**
 * Live-view screen for one camera. It implements many SDK and view callbacks, so a single instance
 * receives stream, audio, timeline, PTZ and list events.
 */
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,IRegisterIOTCListener,GestureDetector.OnGestureListener,View.OnClickListener,BridgeService.PlayInterface, AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack ,ShouldClearBuffer,PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener, WANStreamInterface {
	private RelativeLayout pir_num_rel;
	private boolean isDoorBellLive;
	private LinearLayout hd_vga_rel;
	ImageView lock_mute_iv;
	private LinearLayout oss_msg_ll,oss_return_ll,oss_date_select_pre_v_ll,oss_date_select_next_v_ll;
	private ListView oss_msg_lv;
	private RelativeLayout oss_livefunction_rel;
	private RelativeLayout play_back_rel,return_rel,live_oss_rel;
	protected BitMapTimeData mNoteInfoData;
	private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
	private LiveFunctionAdapter mLiveFunctionAdapter;
	private GridView functionGL;
	private RelativeLayout date_ll;
	private TextView oss_live_time_tv,month_tv,day_tv;

	private ImageView trigger_enable_iv;
	private TextView trigger_mode1_time_tv;
	private TextView trigger_mode1_tv;
	private TextView trigger_mode2_time_tv;
	private TextView trigger_mode2_tv;
	private TextView trigger_mode3_time_tv;
	private TextView trigger_mode3_tv;
	private RelativeLayout live_soundtrigger_mode_rel;

	private TextView totalTime,nowTime;
	String startTime,endTime;
	private ImageView bt_music_img;
	RelativeLayout live_title;
	private RelativeLayout live_preset_vertical_rl;
	private RelativeLayout live_soundtrigger_panel_rl;
	private TextView right2_tv;

	private TextView mTime;
	private RelativeLayout lock_open_iv_rl;
	private LinearLayout cloud_msg_ll;
	private LinearLayout usermanager_ll;
	private RelativeLayout velbevo_title_bar_rl;
	private boolean isChangeonConfigChange;
	private int isReceiveCall;
	private DeviceInfo mDevice;
	private String mConnStatus;
	private LinearLayout live_cameralist_panel_ll;
	private LinearLayout live_playback_panel_ll;

	private int event_timelength;
	private EventInfo mCurEventInfo;

	private TextView ptz_zoom_txt;

	private MyCamera mMyCamera;
    private boolean isLiving;
    private GLView monitorGlview;
	private int nowScreenWidth;
	private int screenWidth;
	private PopupWindow mPopupWindowSetting;
	private TextView text_number,text_number_new;
	private TextView text_time;
	private int showPanelSwitch = 0;

    private SeekBar mSeekBar;
    private MyProgressBar mProgressBar;
    private LinearLayout bottom_menu_ll;
	private long nowtime;
	private long itemclicklasttime;
	private  int  monitorNormalVerticalWidth;//竖屏普清下的宽度
	private  float monitorNormalScaleValue;//竖屏普清下的缩放值
	private  boolean isNeedChangeMonitorScaleData;
	private   Handler mZoomHandler = new Handler();
	SurfaceDecoder SDecoder;
	boolean  StartisIFrame = false;
	private int deviceZoomValue;
	private boolean isPrivateMode;
	private String mDevUUID;
	private String mDevUID;
	private String companyCode;
	HorizontalListViewAdapter devicelistViewAdapter;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private List<LiveFunction> mLiveFunctionList;
	private List<String> dataHours;
	private List<String> dataMin;


	private boolean willShowH265Monitor;
	private boolean isH265;
	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;
	private int size;
	private ImageView live_loudspeaker_iv;
	private ImageView live_video_img,edit_init_pwd_img;
	private TextView title;
	private CameraGridViewAdapter cameraAdapter;
	private ImageView rightIco;
	private boolean isOneShow ;
	private GridView camera_gv;
	private String doorbell_time;
	private ImageView live_sound_vertical_iv,full_screen_iv,live_camera_iv,tipImgView,privacy_mode_img,pir_battry_img;
	private RelativeLayout live_privacy_mode_rel;
	private ImageView live_privacy_mode_iv;
	private ImageView rightIco3;
	private boolean isHorizontal;

	/**
	 * Builds the portrait UI from scratch. The grid's device switch calls it again, so every step
	 * must tolerate running twice on the same activity.
	 */
	private void setupViewInPortraitLayout() {
		long start = System.currentTimeMillis();
		isH265 = mDevice.supportH265();
		// Set before the layout is inflated so that view setup below already sees the H.265
		// monitor choice.
		willShowH265Monitor=true;
		initData();
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		// Keeps the screen on and goes fullscreen for the whole live session.
		// FLAG_FORCE_NOT_FULLSCREEN is cleared because it would override FLAG_FULLSCREEN.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start) + "  isReceiveCall:" + isReceiveCall);
		
		start = System.currentTimeMillis();
		// Reset on every rebuild because this method always inflates a portrait layout. The
		// grid-list branch below reads this flag.
		isHorizontal = false;
		// A call-style layout is used only when isReceiveCall is exactly 1 and the build enables
		// it. Any other value falls through to the normal live layout.
		if (isReceiveCall == 1 && UIFuntionUtil.showCallingViewLive()) {
			if(isDoorBellLive && mDevice.getFgCmosFlip90() == 0){
				setContentView(R.layout.mylayout_m20210508_new_doorbell_velbevo_live_view_portrait);
				setDoorBellLiveView();
			}else{
				setContentView(R.layout.mylayout_m20210508_new_iscalling_live_view_portrait);
				// With flip value 1, the lock controls are added through stubs. ViewStub.inflate
				// replaces the stub, so a second findViewById for it returns null, which is why
				// each inflate is guarded.
				if(mDevice.getFgCmosFlip90() == 1){
					ViewStub smartlockbottomviewstub = (ViewStub) findViewById(R.id.smartlock_bottom_viewstub);
					ViewStub smartlockrightviewstub = (ViewStub) findViewById(R.id.smartlock_right_viewstub);
					if (smartlockrightviewstub != null) {
						smartlockrightviewstub.inflate();
					}
					if (smartlockbottomviewstub != null) {
						smartlockbottomviewstub.inflate();//显示下面滑出的
						usermanager_ll = (LinearLayout) findViewById(R.id.usermanager_ll);
						usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
					lock_open_iv_rl = (RelativeLayout) findViewById(R.id.lock_open_iv_rl);
					lock_open_iv_rl.setOnClickListener(this);
						velbevo_title_bar_rl = (RelativeLayout)findViewById(R.id.velbevo_title_bar_rl);
					// The unlock button is shown only when getFgSupportDbFpLock returns exactly 1.
					if (mDevice.getFgSupportDbFpLock() == 1) {
						lock_open_iv_rl.setVisibility(View.VISIBLE);
					}else {
						lock_open_iv_rl.setVisibility(View.GONE);
					}
						pir_num_rel = (RelativeLayout)findViewById(R.id.pir_num_rel);
						live_loudspeaker_iv =  (ImageView)findViewById(R.id.live_loudspeaker_iv);

						cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
						cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
						findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
					}

					live_title = (RelativeLayout) findViewById(R.id.live_title);
					// mutate() gives this view its own copy of the background drawable. Without
					// it, the alpha of 148 (out of 255) could leak to other views that share the
					// same drawable resource.
					live_title.getBackground().mutate().setAlpha(148);

					findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);//显示语音选项
					findViewById(R.id.live_camera_fl).setOnClickListener(this);//显示拍照选项
				}
				
				setfullCallView();
			}
		} else {
			if (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()) {
				setContentView(R.layout.mylayout_m20210508_stucam_live_portrait);
                findAbilityControlUI();
				if(UIFuntionUtil.showGridViewCamera()){
						initCSeeUI();
						//普清底部相机切换按钮
						ViewStub soundtriggerviewstub = (ViewStub) findViewById(R.id.live_cameragview_viewstub);
						if (soundtriggerviewstub != null) {
							soundtriggerviewstub.inflate();
						}
						//声音触发
						soundtriggerviewstub = (ViewStub) findViewById(R.id.soundtrigger_viewstub);
						if (soundtriggerviewstub != null) {
							soundtriggerviewstub.inflate();
							live_soundtrigger_panel_rl = (RelativeLayout) findViewById(R.id.live_soundtrigger_panel_rl);
						}
						//普清底部相机切换按钮
						if (!isHorizontal) {
							camera_gv = (GridView) findViewById(R.id.camera_gv);
							camera_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
									nowtime = System.currentTimeMillis();
									// Taps within 1500 ms of the previous accepted tap are
									// dropped. For example, taps at 1000 ms and 2200 ms leave only
									// the first handled. This stops repeated stream switches while
									// one is still starting.
									if (nowtime - itemclicklasttime < 1500) {
										return;
									}
									itemclicklasttime = nowtime;
									// The position indexes straight into the shared DeviceList, so
									// the adapter's data must be that same list in the same order.
									final DeviceInfo device = MainCameraFragment.DeviceList.get(position);
									// Tapping the camera that is already playing does nothing.
									if (device.UID.equals(mDevUID)) {
										return;
									}

									// Status 2 means switch to this device and status 8 means ask
									// for a new password. Any other status triggers a reconnect
									// attempt instead.
									if (device.connectionStatus == 2 || device.connectionStatus == 8) {
										if (device.connectionStatus == 8) {
											showinputNewPWDDialo(device);
											if (devicelistViewAdapter != null)
												devicelistViewAdapter.notifyDataSetChanged();
											return;
										} else if (device.connectionStatus == 2) {
											if (mProgressBar != null) {
												mProgressBar.show();
											} else {
												mProgressBar = new MyProgressBar(MyActivityMix_LiveViewStuCamIPCActivity.this);
												mProgressBar.show();
											}

											// The current stream is stopped and the zoom state
											// reset before any device fields are replaced, because
											// StopPPPPLivestream uses the old mDevUID.
											changeCameraView();
											CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
											if (monitorGlview != null) {
												monitorGlview.resetScale();
												monitorGlview.setZoomRatio(false);
											}
										// Resets zoom to its starting values (10 and scale 1.0).
										// Pending zoom runnables are removed so they cannot apply
										// the old camera's zoom to the new one.
										deviceZoomValue = 10;
										monitorNormalScaleValue = 1.0f;
										isNeedChangeMonitorScaleData = false;
										mZoomHandler.removeCallbacksAndMessages(null);
											isH265 = device.supportH265();
											mDevUID = device.UID;
											mDevUUID = device.UID;
											mConnStatus = device.Status;
											mDevice = device;
											// mDevUID, mDevice and mMyCamera must all point to the
											// new device before setupViewInPortraitLayout runs,
											// because the rebuild reads them throughout.
											if (CPPPPIPCChannelManagement.getInstance() != null) {
												mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
											}
											if (devicelistViewAdapter != null)
												devicelistViewAdapter.setCurrentUid(mDevUID);

											channelSel(1);

											title.setText(device.nickName);
											// Cleared so the new stream waits for its own I-frame
											// before decoding. Decoded data and note info from the
											// previous device are dropped as well.
											StartisIFrame = false;
											// This is a recursive rebuild. It inflates a new
											// layout and creates a new grid adapter, so later
											// lines here act on the replacement cameraAdapter.
											setupViewInPortraitLayout();
											isOneShow = true;
											cameraAdapter.setPlayingUID(mDevUID);
											if (SDecoder != null) {
												SDecoder.clearData();
											}
											mNoteInfoData = null;
										}
									} else {
										ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
										// The reconnect runs on a worker thread because StopPPPP
										// and StartPPPP are SDK calls made off the UI thread. The
										// 300 ms pause separates stopping from restarting. The
										// status is set back to 0 before the new StartPPPP call.
										device.connect_count = 0;
										final String did = device.UID;
										final String user = device.viewAccount;
										final String pwd = device.viewPassword;
										new Thread(new Runnable() {
											@Override
											public void run() {
												CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
												try {
													Thread.sleep(300);
												} catch (Exception e) {
												}
												device.connectionStatus = 0;
												LogHelper.d("开始连接设备：StartPPPP callBackMessageNotify ： " + did);
												CPPPPIPCChannelManagement.getInstance().StartPPPP(device.nickName, did, user, pwd, "");
											}
										}).start();
										if (devicelistViewAdapter != null)
											devicelistViewAdapter.notifyDataSetChanged();
									}
								}
							});

							cameraAdapter = new CameraGridViewAdapter(MyActivityMix_LiveViewStuCamIPCActivity.this);
							camera_gv.setAdapter(cameraAdapter);
							// Six devices or fewer use two columns. Seven or more use three, so
							// the grid stays compact.
							if (MainCameraFragment.DeviceList.size() <= 6) {
								camera_gv.setNumColumns(2);
								cameraAdapter.setChange(1);
							}else {
								camera_gv.setNumColumns(3);
								cameraAdapter.setChange(0);
							}

							cameraAdapter.setData(MainCameraFragment.DeviceList);
							cameraAdapter.setPlayingUID(mDevUID);
							live_cameralist_panel_ll = (LinearLayout) findViewById(R.id.live_cameralist_panel_ll);
							live_cameralist_panel_ll.setBackgroundColor(getResources().getColor(R.color.bg6));
						}

				}
			}
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		// Marks that the layout has been built through this path. Other handlers read this flag.
		isChangeonConfigChange = true;
		if (UIFuntionUtil.useKannSky()) {
			live_video_img = (ImageView) findViewById(R.id.live_video_img);
			edit_init_pwd_img = (ImageView) findViewById(R.id.edit_init_pwd_img);
			// The reset-password icon appears only while the view password is still the literal
			// "admin".
			if ("admin".equals(mDevice.viewPassword)) {
				edit_init_pwd_img.setVisibility(View.VISIBLE);
			}
			edit_init_pwd_img.setOnClickListener(this);
		}


		// The width is taken after setContentView so it reflects the current portrait display.
		nowScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// The first-run tip runs once per install, until the preference is set to false. The
		// tipImgView null check also stops it from being re-armed during a rebuild within the same
		// activity.
		if (tipImgView == null && PreferenceUtil.getInstance().getBoolean("FIRST_ENTER_IPC_LIVE_PAGE", true)) {
			tipImgView = (ImageView) findViewById(R.id.tip_iv);
			if (tipImgView != null) {
				// Orientation is locked to portrait while the tip shows. It is released back to
				// the sensor only when the tip is dismissed.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// The tag records the page: true means the settings tip is shown and one more tap
				// moves to the gestures tip. False means the gestures tip is shown and the next
				// tap closes it. Builds that skip the first page start at false.
				tipImgView.setTag(true);
				tipImgView.setVisibility(View.VISIBLE);
				if (UIFuntionUtil.isKeeperplus() ||"29".equals(MyActivityMix_UbiaApplication.versionNameSub)) {
					tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
					tipImgView.setTag(false);
				} else if (!MyActivityMix_UbiaApplication.getInstance().isChinaSetting()) {
					tipImgView.setImageResource(R.drawable.image_findmycamera_live_setting_tip_en_img);
				}
				tipImgView.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						if ((boolean)tipImgView.getTag()) {
							tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
							tipImgView.setTag(false);
						} else {
							PreferenceUtil.getInstance().putBoolean("FIRST_ENTER_IPC_LIVE_PAGE", false);
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							tipImgView.setVisibility(View.GONE);
						}
					}});
			}
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();

		text_number = (TextView) findViewById(R.id.text_number);
		text_number.setVisibility(View.VISIBLE);
		//普清电量
		pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
		ptz_zoom_txt = (TextView) findViewById(R.id.ptz_zoom_txt);
		text_time = (TextView) findViewById(R.id.text_time);
		if (rightIco != null) {
			rightIco.setVisibility(View.VISIBLE);
		}
		if (text_number != null){
			text_number.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
		}
		if (text_number_new != null){
			text_number_new.setText("" + getString(R.string.MyCameraStringMix_JiaZaiShiPin));
		}
		bottom_menu_ll = (LinearLayout) findViewById(R.id.bottom_menu_ll);
		// mutate() here for the same reason as above. The alpha of 100 affects this menu's
		// background only.
		bottom_menu_ll.getBackground().mutate().setAlpha(100);

		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		initView();
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		updateVRmodeView(mDevice);
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		initYLianPortraitView();
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		if (UIFuntionUtil.showLiveMusic()) {
			initMusicPanelView();
		}
		setRegulate();
		findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
		bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
		if (bt_music_img != null) {
			((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
			bt_music_img.setOnTouchListener(this);
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		// Low-power devices are not queried for music status.
		if (!mDevice.isLowPowerDevice) {
			CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
			CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
		}
		//=====================================配音===========================================
		if(UIFuntionUtil.useUnCludeKeeperView()|| MyActivityMix_UbiaApplication.isVersionNameSub("46")){
			// Voice button assets apply only to the unrotated layout, where getFgCmosFlip90 is 0.
			if(mDevice.getFgCmosFlip90() == 0) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
				((AutoChangeThemeImageView) live_sound_vertical_iv).setCanFresh(true);
			}
		}
		//=======================声音触发======================================================//
		if (UIFuntionUtil.showSoundTriggerView() && mDevice.xha_alarm_v1 == 1) {
			live_soundtrigger_mode_rel = (RelativeLayout) findViewById(R.id.live_soundtrigger_mode_rel);
			live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
			live_soundtrigger_mode_rel.setOnClickListener(this);
			//        触发开关
			trigger_enable_iv = (ImageView) findViewById(R.id.trigger_enable_iv);
			trigger_mode1_time_tv = (TextView)findViewById(R.id.trigger_mode1_time_tv);
			trigger_mode1_tv = (TextView)findViewById(R.id.trigger_mode1_tv);
			View mode2_ll = findViewById(R.id.trigger_ll);
			if(mode2_ll!=null){
				mode2_ll.setVisibility(View.GONE);
			}
			trigger_mode1_time_tv.setOnClickListener(this);
			trigger_mode1_tv.setOnClickListener(this);
			trigger_enable_iv.setOnClickListener(this);
			// Each mode's time range defaults to the full day, from 0 to 86400 seconds (24*60*60).
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24*60*60);
			trigger_mode1_time_tv.setText(startTime+"-"+endTime);
			// Cleared before refilling so a rebuild does not duplicate entries. Afterward
			// dataHours holds "00"–"23" (24 items) and dataMin holds "00"–"59" (60 items).
			dataHours.clear();
			dataMin.clear();
			for(int m = 0; m<60; m++) {
				if(m<24){
					dataHours.add(m<10?"0"+m:""+m);
				}
				dataMin.add(m<10?"0"+m:""+m);
			}

			trigger_mode2_time_tv = (TextView)findViewById(R.id.trigger_mode2_time_tv);
			trigger_mode2_tv = (TextView)findViewById(R.id.trigger_mode2_tv);
			trigger_mode2_time_tv.setOnClickListener(this);
			trigger_mode2_tv.setOnClickListener(this);
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24*60*60);
			trigger_mode2_time_tv.setText(startTime+"-"+endTime);

			trigger_mode3_time_tv = (TextView)findViewById(R.id.trigger_mode3_time_tv);
			trigger_mode3_tv = (TextView)findViewById(R.id.trigger_mode3_tv);
			trigger_mode3_time_tv.setOnClickListener(this);
			trigger_mode3_tv.setOnClickListener(this);
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24*60*60);
			trigger_mode3_time_tv.setText(startTime+"-"+endTime);
			setSoundTriggerMode();
			// The device's actual trigger settings are requested after the default texts are set,
			// so the reply can overwrite those defaults.
			CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0);

		}
//--------------------------------------------------------隐私模式 begin --------------------------------------------------------


		if(UIFuntionUtil.needPrivateView(mDevice)){
			LogHelper.d("显示隐私模式");
			live_camera_iv = (ImageView) findViewById(R.id.live_camera_iv);
			if (live_camera_iv != null) {
				live_camera_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_camera);
				((AutoChangeThemeImageView) live_camera_iv).setCanFresh(true);
				((AutoChangeThemeImageView) live_camera_iv).setOnTouchListener(this);
			}else {
				findViewById(R.id.live_camera_fl).setOnClickListener(this);//显示拍照选项
			}
			live_privacy_mode_rel = (RelativeLayout)findViewById(R.id.live_privacy_mode_rel);
			live_privacy_mode_rel.setOnClickListener(this);
			live_privacy_mode_iv = (ImageView)findViewById(R.id.live_privacy_mode_iv);

			if(isPrivateMode) {
				if (live_privacy_mode_iv != null) {
					live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
				}
				if (privacy_mode_img != null) {
					privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}
			}else{
				if (live_privacy_mode_iv != null) {
					live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
				}
				if (privacy_mode_img != null) {
					privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}
			}
			if (mDevice!=null) {
				mDevice.getP2pVersion();
			}
			// The privacy control is wired but kept hidden in this layout.
			live_privacy_mode_rel.setVisibility(View.GONE);

		}else{
			live_privacy_mode_rel = (RelativeLayout)findViewById(R.id.live_privacy_mode_rel);
			live_privacy_mode_rel.setOnClickListener(this);
			live_privacy_mode_iv = (ImageView)findViewById(R.id.live_privacy_mode_iv);
			if (live_privacy_mode_rel != null) {
				live_privacy_mode_rel.setVisibility(View.GONE);
			}
			if (live_privacy_mode_iv != null) {
				live_privacy_mode_iv.setVisibility(View.GONE);
			}
		}
		//--------------------------------------------------------隐私模式 end --------------------------------------------------------
		if (mDevice.getFgSupportWhiteLight() == 1) {
			if (live_privacy_mode_rel != null) {
				live_privacy_mode_rel.setVisibility(View.GONE);
			}
			RelativeLayout live_wihtelight_vertical_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
			if (live_wihtelight_vertical_rl != null) {
				live_wihtelight_vertical_rl.setVisibility(View.VISIBLE);
				live_wihtelight_vertical_rl.setOnClickListener(mDeviceSettingOnClick);
			}
		} else {
			RelativeLayout live_wihtelight_vertical_rl = (RelativeLayout) findViewById(R.id.live_wihtelight_vertical_rl);
			if (live_wihtelight_vertical_rl != null) {
				live_wihtelight_vertical_rl.setVisibility(View.GONE);
			}
		}
		findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);//显示语音选项
		mTime = (TextView) findViewById(R.id.mytime);
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		// The speaker and microphone icons reflect the two audio directions: sound from the device
		// and sound sent to it. When neither is active, any speaking is stopped.
		if(IsmVoiceComeFromDev || IsmVoiceGotoDev){
			if(IsmVoiceComeFromDev && !IsmVoiceGotoDev && (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting())) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			if(!IsmVoiceComeFromDev && IsmVoiceGotoDev&& (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting())){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}
			if(IsmVoiceComeFromDev && IsmVoiceGotoDev&& (UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting())){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
			}
			if (lock_mute_iv != null) {
				if (!IsmVoiceGotoDev) {
					lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
				} else {
					lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
				}
			}
		}else{
			if(UIFuntionUtil.isOnlyEZCam() || UIFuntionUtil.isOnlyHunting()){
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			}
			StopAllSpeak();
		}
		if (mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.showFindCamAP()) {
			if (live_preset_vertical_rl != null) {
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}
		} else {
			if (live_preset_vertical_rl != null) {
				live_preset_vertical_rl.setVisibility(View.GONE);
			}
		}
		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}
		//设备分享使用昵称
		if (title != null) {
			String nickName = mDevice.nickName;
			if (nickName != null) {
				title.setText(mDevice.nickName);
			}
		}
		if("23".equals(companyCode) || MyActivityMix_UbiaApplication.versionNameSub.equals("29")){
			if (rightIco != null) {
				rightIco.setVisibility(View.GONE);
			}
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		setImg_control_runrefresh();
		// Records the portrait width, which later serves as the baseline for normal-quality
		// scaling.
		monitorNormalVerticalWidth = screenWidth;
		if(MyActivityMix_UbiaApplication.versionNameSub.equals("13")){
			showOtherPanel(false);
			live_playback_panel_ll.setVisibility(View.GONE);
		}
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		//keeperplus
		if (UIFuntionUtil.isKeeperplus()) {
			nowTime = (TextView)findViewById(R.id.nowTime);
			totalTime = (TextView)findViewById(R.id.totalTime);

			mSeekBar = (SeekBar)findViewById(R.id.seek_bar);
			right2_tv = (TextView) findViewById(R.id.right_tv);
			right2_tv.setTextSize(12);
			play_back_rel = (RelativeLayout) findViewById(R.id.play_back_rel);
			setUpBottomView();
			// In playback, meaning not live and an event is selected, the seek bar row shows the
			// event length, and text_number shows the event start. The start time is multiplied by
			// 1000 to convert seconds to milliseconds.
			if (!isLiving) {
				if(mCurEventInfo != null){
					play_back_rel.setVisibility(View.VISIBLE);

					right2_tv.setVisibility(View.GONE);
					totalTime.setText(DateUtils.secToTime(event_timelength));
					if(text_number != null)
					{
						text_number.setVisibility(View.VISIBLE);
						text_number.setText(DateUtils.getStringTime(mCurEventInfo.eventStartTime*1000L, "yyyy-MM-dd HH:mm:ss"));
					}
				}
			}

			oss_msg_lv = (ListView) findViewById(R.id.oss_msg_lv);
			oss_msg_ll = (LinearLayout) findViewById(R.id.oss_msg_ll);

			mKeeperplusDoorBellPlayBackEventAdapter = new KeeperplusDoorBellPlayBackEventAdapter(this);
			mKeeperplusDoorBellPlayBackEventAdapter.setDeviceInfo(mDevice);
			oss_msg_lv.setAdapter(mKeeperplusDoorBellPlayBackEventAdapter);
			oss_msg_lv.setOnItemClickListener(this);

			live_oss_rel = (RelativeLayout) findViewById(R.id.live_oss_rel);
			oss_return_ll = (LinearLayout) findViewById(R.id.oss_return_ll);
			oss_date_select_pre_v_ll = (LinearLayout) findViewById(R.id.oss_date_select_pre_v_ll);
			oss_date_select_next_v_ll = (LinearLayout) findViewById(R.id.oss_date_select_next_v_ll);
			oss_livefunction_rel = (RelativeLayout) findViewById(R.id.oss_livefunction_rel);
			oss_live_time_tv = (TextView) findViewById(R.id.oss_live_time_tv);

			// A previously chosen date is kept across rebuilds. Otherwise it defaults to now, in
			// the device's time zone.
			if(!StringUtils.isEmpty(doorbell_time)){
				oss_live_time_tv.setText(doorbell_time);
			}else{
				doorbell_time = DateUtils.getLocalTime(System.currentTimeMillis(), UIFuntionUtil.getRealTimeZone(mDevice));
				oss_live_time_tv.setText(doorbell_time);
			}
			oss_live_time_tv.setOnClickListener(this);
			month_tv = (TextView) findViewById(R.id.month_tv);
			day_tv = (TextView) findViewById(R.id.day_tv);
			date_ll = (RelativeLayout) findViewById(R.id.date_ll);
			date_ll.setOnClickListener(this);
			oss_return_ll.setOnClickListener(this);
			oss_date_select_pre_v_ll.setOnClickListener(this);
			oss_date_select_next_v_ll.setOnClickListener(this);
			findViewById(R.id.title_line).setVisibility(View.GONE);
			return_rel= (RelativeLayout)findViewById(R.id.return_rel);
			hd_vga_rel = (LinearLayout)findViewById(R.id.hd_vga_rel);
			if(UIFuntionUtil.isKeeperplus())
			{
				if (hd_vga_rel != null) {
					hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
				if (return_rel != null) {
					return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
			}
			functionGL = (GridView) findViewById(R.id.function_gl);
			mLiveFunctionAdapter = new LiveFunctionAdapter(this);
			functionGL.setAdapter(mLiveFunctionAdapter);
			functionGL.setOnItemClickListener(this);
			functionGL.setOnItemLongClickListener(this);
			findViewById(R.id.return_ll).setOnClickListener(this);
			full_screen_iv.setOnClickListener(this);
			rightIco3.setVisibility(View.GONE);
			// Panel 104 shows only the return row.
			if (showPanelSwitch == 104) {
				functionGL.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.GONE);
				return_rel.setVisibility(View.VISIBLE);
			}
			// Keeper data is loaded first. Panel 102 then clears the function list and refills it
			// with the record/capture entries.
			initKeeperLivePlusData();

			if (showPanelSwitch == 102) {
				functionGL.setVisibility(View.VISIBLE);
				hd_vga_rel.setVisibility(View.GONE);
				return_rel.setVisibility(View.VISIBLE);
				mLiveFunctionList.clear();
				recordeAndZhuaPaiUI();
			}
		}

		setKeeperPlusView();
		LogHelper.d(" 加载时间：" + (System.currentTimeMillis() - start));
		start = System.currentTimeMillis();
		if (isDoorBellLive) {
			keepVelbevoDoorBellUI();
		}
		initNightWhiteLightAndPirSensitivityUI();//夜视白光灯与PIR灵敏度
		initPIRAbilityControlUI();
		initPirAbilityImageView();
		dealData();

	}

}
