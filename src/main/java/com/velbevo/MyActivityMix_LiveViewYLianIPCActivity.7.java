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
import com.sylato.util.ThreadUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.HorizontalListViewAdapter;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import java.util.List;

/**
 * Live view activity for YLian IPC devices.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements
        ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
        View.OnClickListener, CallbackTimeSecListener, BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, getCountBack, ShouldClearBuffer, View.OnTouchListener, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface
{
	private ImageView live_btn_cctv_phonetics_iv;
	private TextView title;
	private RelativeLayout live_privacy_mode_rel;
	private ImageView live_privacy_mode_iv;
	private TextView ptz_zoom_txt;//实时的变焦倍数TextView
	private TextView text_number;
	private MyProgressBar mProgressBar;
	SurfaceDecoder SDecoder;
	private MyCamera mMyCamera;
	public List list;
	private int event_timelength;
	RelativeLayout live_title;
	private RelativeLayout live_preset_vertical_rl;
	private TextView text_time;
	private TextView text_number_new;
	private CameraGridViewAdapter cameraAdapter;
	private GridView camera_gv;
	private ImageView full_screen_iv;
	private ImageView rightIco;
	private ImageView rightIco3;

	private PopupWindow mPopupWindowSetting;
	private TextView mTime;
	private long nowtime;
	private LinearLayout bottom_menu_ll;
	private ImageView bt_music_img;
	private LinearLayout cloud_msg_ll;
	private String companyCode;
	private RelativeLayout date_ll;
	private TextView day_tv;
	HorizontalListViewAdapter devicelistViewAdapter;
	private ImageView edit_init_pwd_img;
	String endTime;
	private GridView functionGL;
	private LinearLayout hd_vga_rel;
	private boolean isDoorBellLive;
	private boolean isH265;
	private long itemclicklasttime;
	private LinearLayout kaansky_jingbao_ll;
	private RelativeLayout kaansky_jingbao_rel;
	private ImageView live_camera_iv;
	private LinearLayout live_cameralist_panel_ll;
	private ImageView live_loudspeaker_iv;
	private RelativeLayout live_oss_rel;
	private LinearLayout live_playback_panel_ll;
	private ImageView live_sound_vertical_iv;
	private RelativeLayout live_soundtrigger_mode_rel;
	private RelativeLayout live_soundtrigger_panel_rl;
	private ImageView live_video_img;
	ImageView lock_mute_iv;
	private RelativeLayout lock_open_iv_rl;
	private EventInfo mCurEventInfo;
	private String mDevUID;
	private String mDevUUID;
	private DeviceSettingOnClick mDeviceSettingOnClick;
	private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
	private LiveFunctionAdapter mLiveFunctionAdapter;
	protected BitMapTimeData mNoteInfoData;
	private SeekBar mSeekBar;
	private int monitorNormalVerticalWidth;
	private TextView month_tv;
	private int nowScreenWidth;
	private TextView nowTime;
	private LinearLayout oss_date_select_next_v_ll;
	private LinearLayout oss_date_select_pre_v_ll;
	private TextView oss_live_time_tv;
	private RelativeLayout oss_livefunction_rel;
	private LinearLayout oss_msg_ll;
	private ListView oss_msg_lv;
	private LinearLayout oss_return_ll;
	private ImageView pir_battry_img;
	private RelativeLayout pir_num_rel;
	private RelativeLayout play_back_rel;
	private ImageView privacy_mode_img;
	private RelativeLayout return_rel;
	private TextView right2_tv;
	private int screenHeight;
	private int screenWidth;
	String startTime;
	private ImageView tipImgView;
	private TextView totalTime;
	private ImageView trigger_enable_iv;
	private TextView trigger_mode1_time_tv;
	private TextView trigger_mode1_tv;
	private TextView trigger_mode2_time_tv;
	private TextView trigger_mode2_tv;
	private TextView trigger_mode3_time_tv;
	private TextView trigger_mode3_tv;
	private LinearLayout usermanager_ll;
	private RelativeLayout velbevo_title_bar_rl;
	private boolean isPrivateMode;
	private boolean willShowH265Monitor;
	private boolean isHorizontal;
	private int showPanelSwitch;
	private List<LiveFunction> mLiveFunctionList;
	private String doorbell_time;
	private String mConnStatus;
	private int isReceiveCall;
	private DeviceInfo mDevice;
	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;
	private boolean isChangeonConfigChange;
	private boolean isOneShow;
	private int size;
	boolean StartisIFrame;
	private boolean isLiving;
	private int deviceZoomValue;
	private float monitorNormalScaleValue;
	private boolean isNeedChangeMonitorScaleData;
	private Handler mZoomHandler;
	private List<String> dataHours;
	private List<String> dataMin;


	/**
	 * Builds the portrait live view for mDevice and wires its listeners. The grid click handler
	 * calls it again after switching cameras, so every step must tolerate running twice; each run
	 * replaces the content view and re-reads the view fields from the new layout. mDevice must be
	 * non-null on entry, because many branches below dereference it without a check.
	 */
	private void setupViewInPortraitLayout() {
		long currentTime = System.currentTimeMillis();
		isH265 = mDevice.supportH265();
		willShowH265Monitor = true;
		initData();
		long initDataTime = System.currentTimeMillis();
		// Keeps the display awake for as long as this window shows the live view.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// FORCE_NOT_FULLSCREEN would override FLAG_FULLSCREEN, so it is cleared after fullscreen
		// is added.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		long windowTime = System.currentTimeMillis();
		// Set before the layout branches. The !isHorizontal checks further down therefore always
		// pass in this method.
		isHorizontal = false;
		if ((isReceiveCall == 1) && UIFuntionUtil.showCallingViewLive()) {
			// The doorbell layout is used only when getFgCmosFlip90() is 0. A value of 1 takes the
			// calling layout with the smart-lock stubs.
			if(isDoorBellLive && ((mDevice.getFgCmosFlip90() == 0))){
				setContentView(R.layout.mylayout_m20210508_new_doorbell_velbevo_live_view_portrait);
				setDoorBellLiveView();
			}else {
				setContentView(R.layout.mylayout_m20210508_new_iscalling_live_view_portrait);
				if (mDevice.getFgCmosFlip90() == 1) {
					ViewStub smartlockBottomViewStub = findViewById(R.id.smartlock_bottom_viewstub);
					ViewStub smartlockRightlockBottomViewStub = findViewById(R.id.smartlock_right_viewstub);
					// findViewById returns null when the chosen layout has no such stub, so
					// inflating is skipped.
					if (smartlockRightlockBottomViewStub != null) {
						smartlockRightlockBottomViewStub.inflate();
					}
					if (smartlockBottomViewStub != null) {
						smartlockBottomViewStub.inflate();
						// These views exist only after the stub is inflated, so they are looked up
						// inside this block.
						usermanager_ll = findViewById(R.id.usermanager_ll);
						usermanager_ll.setOnClickListener(mDeviceSettingOnClick);
						lock_open_iv_rl = findViewById(R.id.lock_open_iv_rl);
						lock_open_iv_rl.setOnClickListener(this);
						velbevo_title_bar_rl = findViewById(R.id.velbevo_title_bar_rl);
						if(mDevice.getFgSupportDbFpLock() == 1){
							lock_open_iv_rl.setVisibility(View.VISIBLE);
						}else{
							lock_open_iv_rl.setVisibility(View.GONE);
						}
						pir_num_rel = (RelativeLayout) findViewById(R.id.pir_num_rel);
						live_loudspeaker_iv = findViewById(R.id.live_loudspeaker_iv);
                        cloud_msg_ll = (LinearLayout) findViewById(R.id.cloud_msg_ll);
                        cloud_msg_ll.setOnClickListener(mDeviceSettingOnClick);
                        findViewById(R.id.photo_album_ll).setOnClickListener(mDeviceSettingOnClick);
					}
					live_title = (RelativeLayout) findViewById(R.id.live_title);
					// mutate() keeps the alpha change from reaching other views that share the
					// same background drawable. 148 of 255 is about 58% opacity.
					live_title.getBackground().mutate().setAlpha(148);
					findViewById(R.id.live_sound_vertical_fl).setOnClickListener(this);
					findViewById(R.id.live_camera_fl).setOnClickListener(this);
				}
				setfullCallView();
			}
		} else {
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				setContentView(R.layout.mylayout_m20210508_new_keerperlive_live_view_portrait);
				if (UIFuntionUtil.showGridViewCamera()) {
					ViewStub cameraGridViewstub = (ViewStub) findViewById(R.id.live_cameragview_viewstub);
					if (null != cameraGridViewstub) {
						cameraGridViewstub.inflate();
					}

					ViewStub soundTriggerViewstub = (ViewStub) findViewById(R.id.soundtrigger_viewstub);
					if (null != soundTriggerViewstub) {
						soundTriggerViewstub.inflate();
						live_soundtrigger_panel_rl = (RelativeLayout) findViewById(R.id.live_soundtrigger_panel_rl);
					}

					if (!isHorizontal) {
						MainCameraFragment.divideDevices();
						camera_gv = (GridView) findViewById(R.id.camera_gv);
						camera_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,
													View view, final int position, long id) {
								nowtime = System.currentTimeMillis();
								// Clicks within 1500 ms of the last accepted click are ignored.
								// For example, with a last accepted click at 10,000 ms, a click at
								// 11,200 ms (1,200 ms later) is dropped. Only accepted clicks move
								// itemclicklasttime forward.
								if (nowtime - itemclicklasttime < 1500) {
									return;
								}
								itemclicklasttime = nowtime;
                                // This must be the same list passed to cameraAdapter.setData
                                // below, otherwise position points at a different device than the
                                // tile that was tapped.
                                DeviceInfo selectedDevice = UIFuntionUtil.isOnlyCSee() ? MainCameraFragment.mNoLowPowerDeviceList.get(position) : MainCameraFragment.DeviceList.get(position);
								if (selectedDevice.UID.equals(mDevUID)) { // 点击了当前列表中正在播放的摄像机::---
									return;
								}

								// For any status other than 2 or 8, the camera is not switched.
								// The connection is restarted in the background and the handler
								// returns.
								if ((selectedDevice.connectionStatus != 2) && (selectedDevice.connectionStatus != 8)) {
									ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_LiveViewYLianIPCActivity.this.getString(R.string.MyCameraStringMix_ZhengZaiLianJie));
									selectedDevice.connect_count = 0;
									final String did = selectedDevice.UID;
									final String user = selectedDevice.viewAccount;
									final String pwd = selectedDevice.viewPassword;

									ThreadUtil.INST.excute(new Runnable() {
										@Override
										public void run() {
											// Stop, wait 300 ms, then start again on the worker
											// thread so the UI thread never sleeps. An interrupted
											// sleep is ignored and the restart still happens.
											CPPPPIPCChannelManagement.getInstance().StopPPPP(did);
											try {
												Thread.sleep(300);
											} catch (Exception ex) {
											}
											// The status is reset to 0 before StartPPPP, so the
											// list shows the device as not connected until a new
											// status arrives.
											selectedDevice.connectionStatus = 0;
											CPPPPIPCChannelManagement.getInstance().StartPPPP(selectedDevice.nickName, did, user, pwd, "");
										}
									});
									if (devicelistViewAdapter != null) {
										devicelistViewAdapter.notifyDataSetChanged();
									}
									return;
								} else if (selectedDevice.connectionStatus == 8) {
									if ((selectedDevice.connectionStatus != 2) && (selectedDevice.connectionStatus == 8)) {
										// Status 8 asks for a new password instead of switching
										// streams.
										showinputNewPWDDialo(selectedDevice);
										if (devicelistViewAdapter != null) {
											devicelistViewAdapter.notifyDataSetChanged();
										}
										return;
									}
								} else if (selectedDevice.connectionStatus == 2) {
									if (mProgressBar != null) {
										mProgressBar.show();
									} else {
										mProgressBar = new MyProgressBar(
												MyActivityMix_LiveViewYLianIPCActivity.this);
										mProgressBar.show();
									}
									// The old stream is stopped while mDevUID still holds the
									// previous camera's UID. Moving this below the reassignment
									// would stop the new camera instead.
									changeCameraView();
									CPPPPIPCChannelManagement.getInstance().StopPPPPLivestream(mDevUID);
									// Zoom returns to the default of 10 and the scale to 1.0f.
									// Queued zoom messages are removed so they cannot act on the
									// newly selected camera. mZoomHandler must be non-null here.
									deviceZoomValue = 10;//恢复成标准值
									monitorNormalScaleValue = 1.0f;//恢复成标准值
									isNeedChangeMonitorScaleData = false;
									mZoomHandler.removeCallbacksAndMessages(null);
									isH265 = selectedDevice.supportH265();
									mDevUID = selectedDevice.UID;
									// mDevUUID is set to the same UID as mDevUID, not a separate
									// value.
									mDevUUID = selectedDevice.UID;
									mConnStatus = selectedDevice.Status;
									mDevice = selectedDevice;
									// 点击了新摄像机,就进行更新view
									initLedSemaphoreUI();
									if (CPPPPIPCChannelManagement.getInstance() != null) {
										mMyCamera = CPPPPIPCChannelManagement.getInstance().getexistCamera(mDevUID);
									}

									if (devicelistViewAdapter != null) {
										devicelistViewAdapter.setCurrentUid(mDevUID);
									}
									// The channel is selected before the layout is rebuilt.
									// setupViewInPortraitLayout then re-runs the whole setup for
									// the new mDevice.
									channelSel(1);
									title.setText(selectedDevice.nickName);
									// Reset before the rebuild so the new stream starts with this
									// flag false.
									StartisIFrame = false;
									setupViewInPortraitLayout();
									updateVRmodeView(mDevice);
									isOneShow = true;
									cameraAdapter.setPlayingUID(mDevUID);

									if (SDecoder != null) {
										SDecoder.clearData();
									}

									isOneShow = true;
									cameraAdapter.setPlayingUID(mDevUID);
									// Note data from the previous camera is dropped after the
									// switch.
									mNoteInfoData= null;
								}
							}
						});
						// Created once and reused on every rebuild, so the playing UID and data
						// are simply reset on it.
						if (cameraAdapter == null) {
							cameraAdapter = new CameraGridViewAdapter(this);
						}
						camera_gv.setAdapter(cameraAdapter);
						int cameraCount = 0;
						if (UIFuntionUtil.isOnlyCSee()){
							cameraCount = MainCameraFragment.mNoLowPowerDeviceList.size();
						}else {
							cameraCount = MainCameraFragment.DeviceList.size();
						}
						// Six or fewer cameras use 2 columns, more use 3. For example, 6 cameras
						// fill 2 columns by 3 rows, and 7 cameras switch to 3 columns.
						if (cameraCount <= 6) {
							camera_gv.setNumColumns(2);
							cameraAdapter.setChange(1);
						} else {
							camera_gv.setNumColumns(3);
							cameraAdapter.setChange(0);
						}

						if (UIFuntionUtil.isOnlyCSee()) {
							cameraAdapter.setData(MainCameraFragment.mNoLowPowerDeviceList);
						}else {
							cameraAdapter.setData(MainCameraFragment.DeviceList);
						}
                        cameraAdapter.setPlayingUID(mDevUID);
						live_cameralist_panel_ll = (LinearLayout) findViewById(R.id.live_cameralist_panel_ll);

					}
				}
			} else {
				if (UIFuntionUtil.isKeeperplus()) {
					setContentView(R.layout.mylayout_m20210508_keeperliveplus_new_ipc_live_view_portrait);
					ViewStub keeperplusViewstub = (ViewStub) findViewById(R.id.keeperplus_viewstub);
					if (null != keeperplusViewstub) {
						keeperplusViewstub.inflate();
					}
				} else {
					setContentView(R.layout.mylayout_m20210508_new_ipc_live_view_portrait);
					if (UIFuntionUtil.isFindcamCompany() && mDevice != null) {
						if (mDevice.getFgPirAlarmModeKaansky() || mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
							ViewStub Kaansky_JingBao_ViewStub = (ViewStub) findViewById(R.id.kaasky_jingbao_bt_viewstub);
							if (Kaansky_JingBao_ViewStub != null) {
								Kaansky_JingBao_ViewStub.inflate();
								kaansky_jingbao_rel = (RelativeLayout) findViewById(R.id.kaansky_jingbao_rel);
								kaansky_jingbao_rel.setOnClickListener(this);
							}
							kaansky_jingbao_ll = (LinearLayout) findViewById(R.id.kaansky_jingbao_ll);

							initKaanskyJingBaoUI();
						}
					}
				}
			}
		}


		long changeViewTime = System.currentTimeMillis();
		// Marked true on every build, including rebuilds triggered by a camera switch.
		isChangeonConfigChange = true;
		if(UIFuntionUtil.useKannSky()){
			live_video_img = (ImageView) findViewById(R.id.live_video_img);
			edit_init_pwd_img = (ImageView) findViewById(R.id.edit_init_pwd_img);
			// The edit icon becomes visible only when viewPassword equals "admin". The click
			// listener is attached either way.
			if(("admin").equals(mDevice.viewPassword)){
				edit_init_pwd_img.setVisibility(View.VISIBLE);
			}
			edit_init_pwd_img.setOnClickListener(this);
		}
		// Only the height and nowScreenWidth are refreshed here. screenWidth, used further down,
		// is not updated by this method.
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		nowScreenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		// 首次进入时显示操作提示图
		if (tipImgView == null && PreferenceUtil.getInstance().getBoolean("FIRST_ENTER_IPC_LIVE_PAGE", true)) {
			tipImgView = (ImageView) findViewById(R.id.tip_iv);
			if (tipImgView != null) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				tipImgView.setTag(true);
				tipImgView.setVisibility(View.VISIBLE);
				// A tag of false means one tap dismisses the tip. A tag of true means the first
				// tap shows the gestures image and the second tap dismisses it.
				if (UIFuntionUtil.isKeeperplus() || ("29".equals(MyActivityMix_UbiaApplication.versionNameSub))) {
					tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
					tipImgView.setTag(false);
				} else if (!MyActivityMix_UbiaApplication.getInstance().isChinaSetting()) {
					tipImgView.setImageResource(R.drawable.image_findmycamera_live_setting_tip_en_img);
				}

				tipImgView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ((Boolean) tipImgView.getTag()) {
							tipImgView.setImageResource(R.drawable.image_findmycamera_live_gestures_tip_img);
							tipImgView.setTag(false);
						} else {
							// The preference is written only on the final tap, so leaving the page
							// mid-tip shows the tip again next time.
							PreferenceUtil.getInstance().putBoolean("FIRST_ENTER_IPC_LIVE_PAGE", false);
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							tipImgView.setVisibility(View.GONE);
						}
					}
				});
			}
		}


		long taskTwoTime = System.currentTimeMillis();


		this.text_number = (TextView) findViewById(R.id.text_number);
		this.text_number.setVisibility(View.VISIBLE);
		//电量化
		pir_battry_img = (ImageView) findViewById(R.id.pir_battry_img);
		// The battery icon is shown for low-power devices or when fgcfg_bat is 1. It is never
		// hidden here.
		if(mDevice.isLowPowerDevice || mDevice.fgcfg_bat == 1 ) {
			pir_battry_img.setVisibility(View.VISIBLE);
		}
		ptz_zoom_txt = this.findViewById(R.id.ptz_zoom_txt);
		this.text_time = (TextView) findViewById(R.id.text_time);
		if (rightIco != null) {
			rightIco.setVisibility(View.VISIBLE);
		}
		if (text_number != null) {
			text_number.setText("");
		}
		if (text_number_new != null) {
			text_number_new.setText("");
		}
		bottom_menu_ll = findViewById(R.id.bottom_menu_ll);
		// 100 of 255 is about 39% opacity. mutate() keeps other users of the same drawable
		// unaffected.
		bottom_menu_ll.getBackground().mutate().setAlpha(100);
		long btmMenuTime = System.currentTimeMillis();
		initView();
		long StopdTime = System.currentTimeMillis();

		long serfaceTime = System.currentTimeMillis();
		initYLianPortraitView();
		long initTime = System.currentTimeMillis();
		if (UIFuntionUtil.showLiveMusic()) {
			initMusicPanelView();
		}
		// Devices with cfg_tp_detect set to 1 get panel 106, and the timeline log list is then not
		// created.
		if (mDevice != null && mDevice.cfg_tp_detect == 1) {
			showPanelSwitch = 106;
		} else if (UIFuntionUtil.showTimeLineLogs()) {
			//显示时间轴事件
			initTimeLineLogListView();
		}
		findViewById(R.id.live_amplify_vertical_rl).setOnClickListener(this);
		bt_music_img = (ImageView) findViewById(R.id.bt_music_img);
		if (bt_music_img != null) {
			((AutoChangeThemeImageView)bt_music_img).setCanFresh(true);
			bt_music_img.setOnTouchListener(this);
		}
		long btBtnTime = System.currentTimeMillis();

		if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && (mDevice.getFgCmosFlip90() == 0)) {
			// live_sound_vertical_iv is used without a null check, so it must already be assigned
			// by this point.
			live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
			((AutoChangeThemeImageView)live_sound_vertical_iv).setCanFresh(true);
		}

		//声音报警
		if (UIFuntionUtil.showSoundTriggerView() && mDevice.xha_alarm_v1 == 1) {
			live_soundtrigger_mode_rel = (RelativeLayout) findViewById(R.id.live_soundtrigger_mode_rel);
			live_soundtrigger_mode_rel.setVisibility(View.VISIBLE);
			live_soundtrigger_mode_rel.setOnClickListener(this);
			trigger_enable_iv = findViewById(R.id.trigger_enable_iv);
			trigger_mode1_time_tv = findViewById(R.id.trigger_mode1_time_tv);
			trigger_mode1_tv = findViewById(R.id.trigger_mode1_tv);
			View triggerLayout = findViewById(R.id.trigger_ll);
			if (triggerLayout != null) {
				triggerLayout.setVisibility(View.GONE);
			}

			trigger_mode1_time_tv.setOnClickListener(this);
			trigger_mode1_tv.setOnClickListener(this);
			trigger_enable_iv.setOnClickListener(this);

			// 0 and 24 * 60 * 60 = 86,400 seconds give a whole-day range as the default for each
			// of the three modes.
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
			trigger_mode1_time_tv.setText(startTime + "-" + endTime);
			// Cleared first so repeated builds do not append duplicate entries. Both lists must be
			// non-null.
			dataHours.clear();
			dataMin.clear();
			//生成上下滑动时分的数据
			for (int i = 0; i < 60; i++) {
				if (i < 24) {
					dataHours.add((i < 10 ? "0" : "") + i);
				}
				dataMin.add((i < 10 ? "0" : "") + i);
			}
			trigger_mode2_time_tv = findViewById(R.id.trigger_mode2_time_tv);
			trigger_mode2_tv = findViewById(R.id.trigger_mode2_tv);
			trigger_mode2_time_tv.setOnClickListener(this);
			trigger_mode2_tv.setOnClickListener(this);
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
			trigger_mode2_time_tv.setText(startTime + "-" + endTime);
			trigger_mode3_time_tv = findViewById(R.id.trigger_mode3_time_tv);
			trigger_mode3_tv = findViewById(R.id.trigger_mode3_tv);
			trigger_mode3_time_tv.setOnClickListener(this);
			trigger_mode3_tv.setOnClickListener(this);
			startTime = DateUtils.localSecToTimeNoSec(0);
			endTime = DateUtils.localSecToTimeNoSec(24 * 60 * 60);
			trigger_mode3_time_tv.setText(startTime + "-" + endTime);
			setSoundTriggerMode();
			// The device's stored trigger settings are requested after the UI is filled with the
			// default full-day ranges.
			CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(mDevUID, 0);
		}

		if (UIFuntionUtil.needPrivateView(mDevice)) {
			LogHelper.d("显示隐私模式");
			live_camera_iv = (ImageView) findViewById(R.id.live_camera_iv);
			if (live_camera_iv != null) {
				live_camera_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_camera);
				((AutoChangeThemeImageView)live_camera_iv).setCanFresh(true);
				((AutoChangeThemeImageView)live_camera_iv).setOnTouchListener(this);
			} else {
				findViewById(R.id.live_camera_fl).setOnClickListener(this);
			}
			live_privacy_mode_rel = (RelativeLayout) findViewById(R.id.live_privacy_mode_rel);
			live_privacy_mode_rel.setOnClickListener(this);
			this.live_privacy_mode_iv = (ImageView) findViewById(R.id.live_privacy_mode_iv);
			// The icons follow isPrivateMode, but the row itself is hidden at the end of this
			// branch either way.
			if (isPrivateMode) {
				if (live_privacy_mode_iv != null) {
					live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
				}

				if (privacy_mode_img != null) {
					privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
				}
			} else {
				if (live_privacy_mode_iv != null) {
					live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
				}

				if (privacy_mode_img != null) {
					privacy_mode_img.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
				}

			}
			if (mDevice != null) {
				mDevice.getP2pVersion();
			}
			live_privacy_mode_rel.setVisibility(View.GONE);
		} else {
			live_privacy_mode_rel = (RelativeLayout) findViewById(R.id.live_privacy_mode_rel);
			live_privacy_mode_rel.setOnClickListener(this);
			this.live_privacy_mode_iv = (ImageView) findViewById(R.id.live_privacy_mode_iv);
			if (live_privacy_mode_rel != null) {
				live_privacy_mode_rel.setVisibility(View.GONE);
			}

			if (live_privacy_mode_iv != null) {
				live_privacy_mode_iv.setVisibility(View.GONE);
			}
		}

		// 支持白光灯时显示灯光入口
		if (mDevice.getFgSupportWhiteLight() == 1) {
			if (live_privacy_mode_rel != null) {
				live_privacy_mode_rel.setVisibility(View.GONE);
			}

			RelativeLayout mLight_rl = findViewById(R.id.live_wihtelight_vertical_rl);
			if (mLight_rl != null) {
				mLight_rl.setVisibility(View.VISIBLE);
				mLight_rl.setOnClickListener(mDeviceSettingOnClick);
			}
		} else {
			RelativeLayout mLight_rl = findViewById(R.id.live_wihtelight_vertical_rl);
			if (mLight_rl != null) {
				mLight_rl.setVisibility(View.GONE);
			}

		}

		findViewById(R.id.live_sound_vertical_rl).setOnClickListener(this);
		findViewById(R.id.live_calendar_vertical_rl).setOnClickListener(this);

		mTime = ((TextView) findViewById(R.id.mytime));

		long volumeTime = System.currentTimeMillis();
		// Icons are set for each combination of sound from the device and voice to the device.
		// When neither is set, the muted icons are shown and all speaking is stopped.
		if (IsmVoiceComeFromDev || IsmVoiceGotoDev) {//没有拿到设备声音属性就不做设置,或者属性就没有则关闭声音

			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal && mDevice.getFgCmosFlip90() == 0) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
				} else {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					}else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
					}
				}
			}

			if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal && mDevice.getFgCmosFlip90() == 0) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
					if (live_btn_cctv_phonetics_iv != null && isDoorBellLive){
						live_btn_cctv_phonetics_iv.setImageResource(R.drawable.image_findmycamera_door_lock_yy_press);
					}
				} else {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
					}else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
					}
				}
			}

			if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				if ((UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) && !isHorizontal && mDevice.getFgCmosFlip90() == 0) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
					if (live_btn_cctv_phonetics_iv != null && isDoorBellLive){
						live_btn_cctv_phonetics_iv.setImageResource(R.drawable.image_findmycamera_door_lock_yy_press);
					}
				} else {
					if (isShowCallView()) {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					}else {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					}
				}
			}

			// The lock mute icon depends only on whether voice goes to the device.
			if(lock_mute_iv != null){
				if (!IsmVoiceGotoDev) {
					lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute_press);
				} else {
					lock_mute_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_mute);
				}
			}

		} else {
			if (!(UIFuntionUtil.useUnCludeKeeperView() || MyActivityMix_UbiaApplication.isVersionNameSub("46")) || isHorizontal) {
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			} else {
				if (mDevice.getFgCmosFlip90() == 0) {
					live_sound_vertical_iv.setOnTouchListener(this);
				}else if(mDevice.getFgCmosFlip90() == 1){
					live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
				}
			}
			StopAllSpeak();
		}

		//相机控制
		if(mDevice.getFgSupportPreset() == 1 || mDevice.getFgSupportMotor() == 1|| mDevice.getFgSupportAutoFocus() == 1 || UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom)){
			if (live_preset_vertical_rl != null) {
				live_preset_vertical_rl.setVisibility(View.VISIBLE);
			}
		}else {
			if (live_preset_vertical_rl != null) {
				live_preset_vertical_rl.setVisibility(View.GONE);
			}

		}

		if (mPopupWindowSetting != null && mPopupWindowSetting.isShowing()) {
			mPopupWindowSetting.dismiss();
		}

		if (title != null && mDevice != null) {
			if (mDevice.nickName != null) {
				title.setText(mDevice.nickName);
			}
		}
		// versionNameSub must be non-null here because equals is called on it directly.
		if ("23".equals(companyCode) || (MyActivityMix_UbiaApplication.versionNameSub.equals("29")) || (MyActivityMix_UbiaApplication.versionNameSub.equals("56"))) {
			if (rightIco != null) {
				rightIco.setVisibility(View.GONE);
			}
		}
		long timeThreeTime = System.currentTimeMillis();
		// The width is assigned only when full view is unsupported. Otherwise it keeps its earlier
		// value.
		if (mDevice.getFgSupportFullView() == 0) {
			monitorNormalVerticalWidth = screenWidth;
		}

		if(MyActivityMix_UbiaApplication.versionNameSub.equals("13")){
			showOtherPanel(false);
			live_playback_panel_ll.setVisibility(View.GONE);
		}

		long timeFourTime = System.currentTimeMillis();

		// 可回看门铃
		if (UIFuntionUtil.isKeeperplus()) {
			nowTime = (TextView) findViewById(R.id.nowTime);
			totalTime = (TextView) findViewById(R.id.totalTime);
			mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
			right2_tv = (TextView) findViewById(R.id.right_tv);
			right2_tv.setTextSize(12);
			play_back_rel = (RelativeLayout) findViewById(R.id.play_back_rel);
			setUpBottomView();
			if (!isLiving && mCurEventInfo != null) {
				play_back_rel.setVisibility(View.VISIBLE);
				right2_tv.setVisibility(View.GONE);
				// event_timelength is formatted as a duration. eventStartTime is in seconds and is
				// multiplied by 1000L to get milliseconds. The L keeps the product in long range,
				// since for example 1,700,000,000 × 1000 is far above the int maximum of
				// 2,147,483,647.
				totalTime.setText(DateUtils.secToTime(event_timelength));
				if (text_number != null) {
					text_number.setVisibility(View.VISIBLE);
					text_number.setText(DateUtils.getAllFormatTime(mCurEventInfo.eventStartTime * 1000L,UIFuntionUtil.getRealTimeZone(mDevice)));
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

			// The time string is computed only once and then reused on rebuilds, so it does not
			// reset when the camera changes.
			if (!StringUtils.isEmpty(doorbell_time)) {
				oss_live_time_tv.setText(doorbell_time);
			} else {
				doorbell_time = DateUtils.getLocalTime(System.currentTimeMillis(),UIFuntionUtil.getRealTimeZone(mDevice));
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
			return_rel = (RelativeLayout) findViewById(R.id.return_rel);
			hd_vga_rel = (LinearLayout) findViewById(R.id.hd_vga_rel);
			if(UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportFullView() != 1){
				if(hd_vga_rel != null){
					hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
				if(return_rel != null){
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
			// Panel 104 hides the function grid and the resolution row and shows the return row.
			if (showPanelSwitch == 104) {
				functionGL.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.GONE);
				return_rel.setVisibility(View.VISIBLE);
			}

			initKeeperLivePlusData();
			// Panel 102 is checked after initKeeperLivePlusData. Low-power devices show the
			// message list, while others show the function grid, whose list is cleared before
			// recordeAndZhuaPaiUI refills it.
			if (showPanelSwitch == 102) {
				if (mDevice.isLowPowerDevice) {
					oss_livefunction_rel.setVisibility(View.VISIBLE);
					hd_vga_rel.setVisibility(View.GONE);
					live_oss_rel.setVisibility(View.VISIBLE);
					oss_msg_lv.setVisibility(View.VISIBLE);
					oss_msg_ll.setVisibility(View.VISIBLE);
					functionGL.setVisibility(View.GONE);
					return_rel.setVisibility(View.GONE);
					live_playback_panel_ll.setVisibility(View.GONE);
					if (list != null && list.size() > 0) {
						mKeeperplusDoorBellPlayBackEventAdapter.setData(list);
					}
				} else {
					functionGL.setVisibility(View.VISIBLE);
					hd_vga_rel.setVisibility(View.GONE);
					return_rel.setVisibility(View.VISIBLE);
					mLiveFunctionList.clear();
					recordeAndZhuaPaiUI();
				}
			}
		}

		// This runs for every layout variant. The doorbell UI is applied last, so it overrides
		// earlier view states.
		setKeeperPlusView();
		long keeperPlusTime = System.currentTimeMillis();
		if (isDoorBellLive) {
			keepVelbevoDoorBellUI();
		}
		long doorbellTime = System.currentTimeMillis();
	}

}
