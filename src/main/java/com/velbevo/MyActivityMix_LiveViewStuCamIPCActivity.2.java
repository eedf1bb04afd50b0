package com.velbevo;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.baidu.push.WANStreamInterface;
import com.carsh.CustomExceptionHandler;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.StartPPPPWithStream;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.DedianPlaybackEventAdapter;
import com.sylato.adapter.KeeperplusDoorBellPlayBackEventAdapter;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.DoorBellLog;
import com.sylato.bean.EventInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AddDeviceDrawableHelper;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.DialogUtil;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.StringUtils;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.LoadingDialog;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.PasswordView;
import com.sylato.widget.PresetControlPanelDialog;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.yanzhenjie.recyclerview.cehua.SwipeRecyclerView;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import kankan.wheel.widget.adapters.DataImageListVelbevoAdapter;

public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, WANStreamInterface {

	int PPPP_MODE;

	/**
	 * 预置点界面的layout对象
	 */
	private LinearLayout add_preset_ll;
	private FrameLayout auto_pir;
	private FrameLayout autoptz_fl;
	private ImageView autoptz_iv;
	private ImageView bt_music_img;
	private ProgressBar configure_pb;
	private TextView configure_tv;
	private ImageView csee_power_img;
	private TextView csee_wifi_rate_tv;
	private String currentSSID;
	private int currentseek;
	int day;
	private FrameLayout day_ir;

	//事件日志控件
	private SwipeRecyclerView event_log_listview;
	private ImageView event_logs_empty_img;

	private ImageButton img_control_runrefresh;
	private boolean isDoorBellLive;
	private boolean isOpenSmartLock;
	private boolean isProtectionCanChange;
	private boolean isShowMiscImg;
	private ListView live_photo_lv;
	private LinearLayout live_photo_tip_ll;
	private RelativeLayout live_preset_vertical_rl;

	/**
	 * 私密模式按键对象
	 */
	private ImageView live_privacy_mode_iv;
	private TextView live_time_tv;
	private LoadingDialog loadImageDialog;
	private Dialog mChangePrivacyAlertDialog;

	/**
	 * 当前播放歌曲蓝牙音频信息数据
	 */
	private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;
	private EventInfo mCurEventInfo;

	/**
	 * 当前播放歌曲信息数据
	 */
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private DataImageListVelbevoAdapter mDataImageListVelbevoAdapter;
	private DedianPlaybackEventAdapter mDedianPlaybackEventAdapter;

	/**
	 * UID
	 */
	private String mDevUID;
	private KeeperplusDoorBellPlayBackEventAdapter mKeeperplusDoorBellPlayBackEventAdapter;
	private LiveFunctionAdapter mLiveFunctionAdapter;

	/**
	 * 旋转动画
	 */
	private Animation mMusicAnim;
	private MyCamera mMyCamera;
	protected BitMapTimeData mNoteInfoAlarmData;
	protected BitMapTimeData mNoteInfoData;
	private int mOnlineNm;
	PresetControlPanelDialog mPresetControlDialog;
	private PopupWindow mPrivacyAlertDialog;
	private PopupWindow mPrivacyOpenPrivacyDialog2;
	private MyProgressBar mProgressBar;
	private SeekBar mSeekBar;

	/**
	 * 主控件的父级
	 */
	RelativeLayout monitor_rl;
	int month;
	private SeekBar music_play_seekbar;
	private TextView music_play_time_tv;
	MyHorizontalScrollView myHorizontalScrollView;
	private FrameLayout night_ir;
	private boolean noIndication;
	private TextView nowTime;
	private ImageView pir_battry_img;
	private ImageView pir_battry_img_new;
	private ImageView play_pause_ok_img;
	private PasswordView privacy_pwd_view;
	private int recPlayBackTimeUTC;
	String retext;
	private TextView rockbacktoLive_photo;
	private TextView text_number;
	private TextView text_number_new;
	private TextView text_relay;
	private TextView text_time;
	private int timeseclast;

	/**
	 * 已连接的WiFi名称
	 */
	private TextView txtWiFiSSID;
	private String wifiTips;
	private RelativeLayout wifi_change_rl;
	int year;

	/**
	 * 界面显示切换状态
	 */
	private final int SHOW_PHOTO_PANEL = 101;
	private final int SHOW_PLAYBACK_PANEL = 102;
	private final int SHOW_SETTING_PANEL = 103;
	private final int SHOW_PRESET_PANEL = 104;
	private final int SHOW_MUSIC_PANEL = 105;//音乐
	private final int SHOW_KAANSKY_JINGBAO = 106;
	private final int SHOW_CAMERAS_PANEL = 107;
	private final int SHOW_SOUNDTRIGGER_PANEL = 108;
	private final int SHOW_DEVICEINFO_PANEL = 0;
	private final int SHOW_STORE_PANEL = 1;
	private final int SHOW_VOLUME_PANEL = 5;//音量
	private final int SHOW_ALARM_PANEL = 3;
	private final int SHOW_NETWORK_PANEL = 4;
	private final int SHOW_IMAGE_PANEL = 2;

	private boolean isOSD = false;
	private boolean isPrivateMode = false;
	private boolean isSetPrivateMode = false;
	private boolean isDST = false;
	private boolean willShowH265Monitor = true;
	private final int CHANGE_VR_MODE_VIEW = 1889;
	private boolean isHorizontal = false;
	private boolean isAutoGetIp = false;
	private boolean openPlayBackFromHorizontal = false;

	private AudioPlayerOrRecorder audioPlayer = null;
	CustomBuffer listenBuffer = null;

	/**
	 * 设置对象
	 */
	private List<VelbeVoLiveViewTopMenu> settingTopMenuList = new ArrayList<>();

	boolean oldListening = false;

	public List list = Collections.synchronizedList(new ArrayList<>());
	private List<AVIOCTRLDEFs.SWifiAp> m_wifiList = new ArrayList<>();
	int videoflips = 0;
	int envmode = 0;
	int motionsensitivity = 0;
	int alarmmode = 0;
	int recordmode = 0;
	int sdtotal = 0;
	int sdfree = 0;
	int audioCodec = 0;
	public int micvalue = 0;
	public int spvalue = 0;
	boolean isOpenSteerWheel = true;
	boolean isOpencontrol_swheel = true;

	AVIOCTRLDEFs.PtzInfoEventStruct PtzInfoEvent = new AVIOCTRLDEFs.PtzInfoEventStruct();

	//对讲需要的功能
	private CustomBuffer AudioBuffer = null;
	private AudioEncoder audioEncoder = null;
	private Object changeStreamSyn = new Object();
	private int streamType = 1;

	private boolean isShowBasicPanel = false;

	private boolean isFristEnter = true;

	private boolean isruning = true;

	public MyActivityMix_LiveViewStuCamIPCActivity() {
		currentPresetPosition = -1;
		isThisGetList = false;
		isSupportPreset = false;
		isSupportClick = true;
		isClickReplace = false;
		isFristGetPresetList = true;
		mBackPressTime = 0L;
		isPTZAuto = false;
		reConnectCount = 0;
		// The starting panel is 102, the same value as SHOW_PLAYBACK_PANEL.
		showPanelSwitch = 102;
		showSettingPanelSwitch = 0;
		lastPostLoginTime = 0L;
		lastPostplayTime = 0L;
		mChannelManagement = CPPPPChannelManagement.getInstance();
		mCPPPPIPCChannelManagement = CPPPPIPCChannelManagement.getInstance();
		isSrollToCurrentTime = true;
		isChangeingDate = true;
		isruningRefresh = false;
		startAndView = false;
		mLiveFunctionList = new ArrayList<>();
		poslast = -1;
		doorbell_time = "";
		onWindowFocusChanged = false;
		date = new Date();
		format = new SimpleDateFormat("HH:mm:ss");
		time = format.format(date);
		isShowConnectFailed = false;
		checkUpdate = false;
		mDoorBellLogList = new ArrayList<>();

		mHandler = new Handler() {
			private WeakReference<MyActivityMix_LiveViewStuCamIPCActivity> weakReference = new WeakReference<>(
					MyActivityMix_LiveViewStuCamIPCActivity.this);

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					switch (msg.what) {
						case 98:
						case 99:
							changeControl();
							break;
						case 990: {
							if (live_privacy_mode_iv != null) {
								live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
							}
							isPrivateMode = false;
							isSetPrivateMode = true;
							setPrivacyModeSwitch(isPrivateMode);
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							break;
						}
						case 991: {
							if (live_privacy_mode_iv != null) {
								live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
							}
							isPrivateMode = true;
							isSetPrivateMode = true;
							setPrivacyModeSwitch(isPrivateMode);
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							break;
						}
						case 997:
							if (!noIndication) {
								showToast(R.string.MyCameraStringMix_MiMaXiuGaiShiBai);
							} else {
								noIndication = false;
							}
							break;
						case 998:
							if (!noIndication) {
								showToast(R.string.MyCameraStringMix_MiMaXiuGaiChengGong);
								mChangePrivacyAlertDialog.dismiss();
							} else {
								noIndication = false;
							}
							break;
						case 1: {
							if (isOneShow) {
								if (mProgressBar != null) {
									mProgressBar.dismiss();
								}
								isOneShow = false;
							}
						}
						break;
						case 103: {
							if (bt_music_img != null) {
								if ((mCurrentPlayMusicInfo != null && mCurrentPlayMusicInfo.getPlayStatus() != 2)
										|| mCurDeviceBlueToothMusicInfo != null) {
									isShowMiscImg = true;
									if ((mCurrentPlayMusicInfo != null && mCurrentPlayMusicInfo.getPlayStatus() != 1
											&& mCurrentPlayMusicInfo.getPlayStatus() != 2)
											|| (mCurDeviceBlueToothMusicInfo != null
											&& mCurDeviceBlueToothMusicInfo.getPlayState() != 0)) {
										bt_music_img.setVisibility(View.GONE);
										bt_music_img.startAnimation(mMusicAnim);
									} else {
										bt_music_img.clearAnimation();
										bt_music_img.setVisibility(View.GONE);
									}
								} else {
									bt_music_img.clearAnimation();
									bt_music_img.setVisibility(View.GONE);
									isShowMiscImg = false;
								}
							}
						}
						break;
						case 331: {
							// Pending 331 messages are removed first, so exactly one two-second
							// refresh loop runs even if 331 is sent again.
							removeMessages(331);
							String speed = getNetSpeed(weakReference.get());
							if (csee_wifi_rate_tv != null && !StringUtils.isEmpty(speed)) {
								csee_wifi_rate_tv.setText(speed);
							}
							mHandler.sendEmptyMessageDelayed(331, 2000);
						}
						break;
						case 793: {
							// Clearing the last clicked position means no stale row stays
							// highlighted while the list is rebuilt.
							poslast = -1;
							Bundle bd = msg.getData();
							int dateinSec = bd.getInt("datein_sec");
							int event = bd.getInt("event");
							int status = bd.getInt("status");
							int length = bd.getInt("length");
							int filesize = bd.getInt("filesize");
							bd.getInt("count");
							int end = bd.getInt("end");
							if (dateinSec > 0) {
								if (end == 0) {
									EventInfo info = new EventInfo(event, dateinSec, status, (short) length, filesize);
									// An event whose start time equals the one being played is
									// marked selected, so the highlight survives a reload.
									if (mCurEventInfo != null && info.eventStartTime == mCurEventInfo.eventStartTime) {
										info.isselect = true;
									}
									list.add(info);
								} else {
									Collections.sort(list);
									mKeeperplusDoorBellPlayBackEventAdapter.setData(list);
									if (mProgressBar != null && mProgressBar.isShowing()) {
										mProgressBar.dismiss();
									}
								}
							} else {
								Collections.sort(list);
								mKeeperplusDoorBellPlayBackEventAdapter.setData(list);
								if (list.size() == 0) {
									showToast(R.string.MyCameraStringMix_WeiZhaoDaoRenHeJiL);
								}
								if (mProgressBar != null && mProgressBar.isShowing()) {
									mProgressBar.dismiss();
								}
							}
							break;
						}
						case 797: {
							Bundle bd = msg.getData();
							int cmd = bd.getInt("paramType");
							int result = bd.getInt("result");
							if (result == -1) {
								showToast(R.string.MyCameraStringMix_BoFangLuXiangShiBai);
							}
							// Only the reply for command 0x10 closes the progress bar. Other
							// parameter replies only raise the failure toast when the result is
							// -1.
							if (cmd == 0x10 && mProgressBar != null && mProgressBar.isShowing())
								mProgressBar.dismiss();
							break;
						}
						case 811: {
							// The timeline bitmap is fetched again only when none exists yet, or
							// when alarm data is missing while connectionStatus is 2.
							if (mNoteInfoData == null || (mNoteInfoAlarmData == null && mDevice != null && mDevice.connectionStatus == 2)) {
								getTimeLineBitmap();
							}
							CPPPPIPCChannelManagement.getInstance().getSettingInfomation(mDevUID);
							CPPPPIPCChannelManagement.getInstance().getAllNoteInfo(mDevUID);
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
							break;
						}
						case 1001: {
							backToLive();
							if (loadImageDialog != null) {
								loadImageDialog.dismiss();
							}
							if (mDedianPlaybackEventAdapter != null) {
								mDedianPlaybackEventAdapter.notifyDataSetChanged();
							}
							hideInitStreamDialog();
						}
						break;
						case 1239: {
							if (!isLiving) {
								if (pir_battry_img != null && pir_battry_img.isShown()) {
									pir_battry_img.setVisibility(View.GONE);
								}
								if (pir_battry_img_new != null && pir_battry_img_new.isShown()) {
									pir_battry_img_new.setVisibility(View.GONE);
								}
								break;
							}
							// The icons appear only after more than four battery reports have
							// arrived while live. Reports received when not live hide the icons
							// and return before the counter is touched.
							if (showBatteryCount++ > 3) {
								if (csee_power_img != null && !csee_power_img.isShown()) {
									csee_power_img.setVisibility(View.VISIBLE);
								}
								if (pir_battry_img != null && !pir_battry_img.isShown()) {
									pir_battry_img.setVisibility(View.VISIBLE);
								}
								if (pir_battry_img_new != null && !pir_battry_img_new.isShown()) {
									pir_battry_img_new.setVisibility(View.VISIBLE);
								}
							}

							byte value = msg.getData().getByte("mDoorBellBattery");
							if (mProgressBar != null)
								mProgressBar.dismiss();
							hideInitStreamDialog();

							boolean isCharging = false;
							if ((value >>> 7) > 0) {
								//门铃正在充电
								isCharging = true;
							}

							// This masks off the charging flag and leaves the level. A level of 0
							// or above 100 matches none of the ranges below, so the icons keep
							// whatever they showed before.
							byte battery = (byte) (value & 0x7f);

							if (isDoorBellLive && UIFuntionUtil.showCallingViewLive()) {
								int img = AddDeviceDrawableHelper.getBattery_imgWithLock(value);
								pir_battry_img.setImageResource(img);
								if (weakReference.get().pir_battry_img_new != null) {
									pir_battry_img_new.setImageResource(img);
								}
								// The low-battery prompt appears once per activity, and only while
								// discharging at 1–20% on a device with the lock feature.
								// Confirming it sends work mode 2 to the doorbell.
								if (isFirstShowPower && mDevice.getFgSupportDbFpLock() == 1
										&& !isCharging && (battery > 0 && battery <= 20)) {
									isFirstShowPower = false;
									DialogUtil.getInstance().showDelDialog(weakReference.get(), getString(R.string.MyCameraStringMix_DiDianBaoJing), getString(R.string.MyCameraStringMix_WeiBaoZhengZhiNengSuoKSGNZCSYSBJJRDDLGZMSDDLGZMSXJGBYCFWGN), new DialogUtil.Dialogcallback() {

										@Override
										public void commit() {
											CPPPPIPCChannelManagement.getInstance().setDoorbellWorkMode(mDevUID, 2);
										}

										@Override
										public void cancel() {

										}

										@Override
										public void dissmiss() {

										}
									});
								}
							} else {
								//充电头
								if (isCharging) {
									if (battery > 0 && battery <= 20) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge01);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
										}
									} else if (battery > 20 && battery <= 40) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge01);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge01);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge01);
										}
									} else if (battery > 40 && battery <= 60) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge02);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge02);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge02);
										}
									} else if (battery > 60 && battery <= 80) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge03);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge03);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge03);
										}
									} else if (battery > 80 && battery <= 100) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_charge04);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_charge04);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_charge04);
										}
									}
								} else {
									if (battery > 0 && battery <= 20) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity20);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you00);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you00);
										}
									} else if (battery > 20 && battery <= 40) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity40);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you01);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you01);
										}
									} else if (battery > 40 && battery <= 60) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity60);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you02);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you02);
										}
									} else if (battery > 60 && battery <= 80) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity80);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you03);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you03);
										}
									} else if (battery > 80 && battery <= 100) {
										if (csee_power_img != null)
											csee_power_img.setImageResource(R.drawable.image_findmycamera_electricity100);
										pir_battry_img.setImageResource(R.drawable.image_findmycamera_you04);
										if (weakReference.get().pir_battry_img_new != null) {
											pir_battry_img_new.setImageResource(R.drawable.image_findmycamera_you04);
										}
									}
								}
							}
						}
						break;
						case 1889: {
							if (monitorGlview != null && img_control_runrefresh != null) {
								if (monitorGlview.getRenderer().getSurfaceMode() == 1
										&& monitorGlview.getRenderer().getCameraPutModel() == 4) {
									img_control_runrefresh.setVisibility(View.GONE);
									if (text_time != null) {
										text_time.setVisibility(View.GONE);
									}
								} else {
									img_control_runrefresh.setVisibility(View.VISIBLE);
									if (text_time != null) {
										text_time.setVisibility(View.VISIBLE);
									}
									if (UIFuntionUtil.isNotVRautoRunAndTexttime()) {
										img_control_runrefresh.setVisibility(View.GONE);
										if (text_time != null) {
											text_time.setVisibility(View.GONE);
										}
									}
								}
							}
							break;
						}
						case 10011:
							break;
						case 123123: {
							if (text_time != null && text_time != null) {
								text_time.setText(weakReference.get().mplayTime);
							}
							hideInitStreamDialog();
						}
						break;
						case 1111: {
							if (!isOpenSmartLock && privacy_pwd_view != null) {
								privacy_pwd_view.clearPawword();
							}
							showToast(R.string.MyCameraStringMix_MiMaCuoWu);
							break;
						}
						case 1112: {
							mProgressBar.dismiss();
							break;
						}
						case 1113:
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							if (mDevice.getFgSupportDbFpLock() == 1) {
								CPPPPIPCChannelManagement.getInstance().openLock(mDevice.UID);
							}
							break;
						case 1114:
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							if (mPrivacyOpenPrivacyDialog2 != null) {
								mPrivacyOpenPrivacyDialog2.showAtLocation(findViewById(R.id.rlmonitor), Gravity.NO_GRAVITY, (monitor_rl.getWidth() / 4), (monitor_rl.getHeight() / 2));
							} else {
								showChangePwdDialog();
							}
							break;
						case 1115:
							showToast(R.string.MyCameraStringMix_KaiSuoChengGong);
							break;
						case 1116:
							showToast(R.string.MyCameraStringMix_KaiSuoShiBai);
							break;
						case 1117: {
							if (mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()) {
								mPrivacyAlertDialog.dismiss();
							}
							enterDeviceIpcSettingActivity();
							break;
						}
						case 1118: {
							showInitStreamDialog();
							break;
						}
						case 1234: {
							if (UIFuntionUtil.isKeeperplus()) {
								break;
							}
							int onlineNm = msg.getData().getInt("onlinenum");
							mOnlineNm = onlineNm;
							if (mProgressBar != null) {
								mProgressBar.dismiss();
							}
							if (weakReference.get().text_number != null) {
								if (text_number_new != null) {
									try {
										text_number_new.setText(retext + String.valueOf(weakReference.get().mOnlineNm));
									} catch (NumberFormatException e) {

									}
								}
								try {
									text_number.setText(retext + String.valueOf(weakReference.get().mOnlineNm));
								} catch (NumberFormatException e) {

								}
							}
						}
						// 继续执行 1235 的处理
						case 1235: {
							if (mProgressBar != null)
								mProgressBar.dismiss();
							hideInitStreamDialog();
							if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching) {
								int secTime = msg.getData().getInt("sectime");
								// Values below 1000000000 are not treated as valid epoch seconds,
								// so the timeline is left as it is. Returning here also skips the
								// catch-all exit of the switch.
								if (secTime < 1000000000) {
									return;
								}
								int movePosition = secTime - myHorizontalScrollView.getToadyStartTime();
								myHorizontalScrollView.scorllToTheTime(movePosition);
							}
							break;
						}
						case 1236: {
							if (mProgressBar != null)
								mProgressBar.dismiss();
							hideInitStreamDialog();

							if (rockbacktoLive_photo != null) {
								int secTime = msg.getData().getInt("sectime");
								if (secTime < 1000000000) {
									return;
								}

								// Seconds are widened to long before multiplying by 1000, so that
								// epoch seconds past about 2.1 million do not overflow int.
								long secTimeLength = secTime * 1000L;
								if (live_time_tv != null) {
									live_time_tv.setText("" + DateUtils.getLocalTime(secTimeLength, UIFuntionUtil.getRealTimeZone(mDevice)));
								}
								setKeeperPlayBackTime(secTimeLength);
								rockbacktoLive_photo.setText("" + DateUtils.getLocalTime_AllNODate(secTime, UIFuntionUtil.getRealTimeZone(mDevice)));
								//需要移动时间轴
								int movePosition = secTime - myHorizontalScrollView.getToadyStartTime();
								if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching)
									myHorizontalScrollView.scorllToTheTime(movePosition);
								// An offset of 86400 seconds or more from today's start means
								// playback has crossed into another day. The date fields are then
								// recomputed in the device's time zone.
								if (movePosition >= 24 * 60 * 60) {
									isChangeingDate = false;
								}
								if (!isChangeingDate) {
									int startTime = myHorizontalScrollView.getToadyStartTime();
									int endTime = myHorizontalScrollView.getToadyEndTime();
									Calendar cal = Calendar.getInstance();
									cal.setTimeZone(TimeZone.getTimeZone(UIFuntionUtil.getRealTimeZone(mDevice)));
									cal.setTimeInMillis(secTimeLength);
									year = cal.get(Calendar.YEAR);
									// Calendar.MONTH is zero-based, so one is added to get the
									// month number the timeline expects.
									month = cal.get(Calendar.MONTH) + 1;
									day = cal.get(Calendar.DAY_OF_MONTH);
									myHorizontalScrollView.setCurrentDay(day);
									myHorizontalScrollView.setCurrentMonth(month);
									myHorizontalScrollView.setCurrentYear(year);
									//播放时间超出当天范围时重新获取时间轴数据
									if (secTime < startTime || secTime > endTime)
										getTimeLineBitmap();
									isChangeingDate = true;
								}
							}
							break;
						}
						case 1237: {
							if (mProgressBar != null)
								mProgressBar.dismiss();
							hideInitStreamDialog();

							if (rockbacktoLive_photo != null) {
								Bundle bundle = msg.getData();
								String StrTime = bundle.getString("sectime");
								int sectime = bundle.getInt("sectimeInt");
								if (sectime < 1000000000) {
									return;
								}
								rockbacktoLive_photo.setText(StrTime);
								if (live_time_tv != null) {
									live_time_tv.setText("" + DateUtils.getLocalTime(sectime * 1000L, UIFuntionUtil.getRealTimeZone(mDevice)));
								}
								setKeeperPlayBackTime(sectime * 1000L);

								int movePosition = sectime - myHorizontalScrollView.getToadyStartTime();
								if (myHorizontalScrollView != null && !myHorizontalScrollView.ishandleEvent && !myHorizontalScrollView.onTouching)
									myHorizontalScrollView.scorllToTheTime(movePosition);
							}
							break;
						}
						// Each doorbell log is one message. saveIndex 0 marks the first entry of a
						// new batch and clears the previous list. The batch is shown when
						// 252850468 arrives.
						case 252850467: {
							DoorBellLog doorBellLog = (DoorBellLog) msg.obj;
							if (doorBellLog.saveIndex == 0) {
								mDoorBellLogList.clear();
							}
							mDoorBellLogList.add(doorBellLog);
							break;
						}
						case 252850468: {
							Collections.sort(mDoorBellLogList);
							if (mDoorBellLogList.size() > 0) {
								event_logs_empty_img.setVisibility(View.GONE);
								event_log_listview.setVisibility(View.VISIBLE);
								if (mDedianPlaybackEventAdapter == null) {
									mDedianPlaybackEventAdapter = new DedianPlaybackEventAdapter(weakReference.get());
									LinearLayoutManager manager = new LinearLayoutManager(weakReference.get());
									manager.setOrientation(LinearLayoutManager.VERTICAL);
									event_log_listview.setLayoutManager(manager);
									mDedianPlaybackEventAdapter.setUid(mDevUID);
								}
								mDedianPlaybackEventAdapter.setUid(mDevUID);
								mDedianPlaybackEventAdapter.setData(mDoorBellLogList, mDevice);
								StopAudio();
								if (mDoorBellLogList != null && mDoorBellLogList.size() > 0) {
									int bitmapCount = CPPPPIPCChannelManagement.getInstance().getDoorBellBitmapList(mDevUID, mDoorBellLogList);
									if (bitmapCount > 0) {
										if (loadImageDialog == null) {
											loadImageDialog = new LoadingDialog(weakReference.get());
											loadImageDialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiJiaZai));
											loadImageDialog.setCancelable(false);
											loadImageDialog.setOnKeyListener(imageLoadingOnkey);
										} else {
											loadImageDialog.setContent("" + getText(R.string.MyCameraStringMix_ZhengZaiJiaZai));
											loadImageDialog.setCancelable(false);
											loadImageDialog.setOnKeyListener(imageLoadingOnkey);
										}
										loadImageDialog.setFinishActivity(false);
										loadImageDialog.show();
										// The loading dialog is closed by message 1001 after a
										// time that scales with the number of thumbnails
										// requested. For example, 10 bitmaps give 10*80+1000 =
										// 1800 ms.
										sendEmptyMessageDelayed(1001, bitmapCount * 80 + 1000);
									}
								}
							} else {
								event_logs_empty_img.setVisibility(View.VISIBLE);
								event_log_listview.setVisibility(View.GONE);
							}
							break;
						}
						default:
							break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		telescopeEnable = false;
		// 86400000 ms is 24*60*60*1000, one day.
		ONE_DAY_TIMES = 86400000L;//一天对应的毫秒
		flashPlayState = 0;
		showBatteryCount = 0;
		isFirstOpenVoice = true;
		isFirstShowPower = true;
		isPIR = false;

		presetHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Bundle bd2 = msg.getData();
				String name = bd2.getString("presetName");
				int index = bd2.getInt("presetIndex");
				switch (msg.what) {
					case 2://获取预置点
					{
						PresetInfo info = new PresetInfo();
						info.setPresetName(name);
						info.setPresetIndex(index);
						// On devices with watch-preset support, index 31 also triggers a request
						// for the guard settings.
						if (mDevice.getFgSupportWatchPreset() == 0x01 && index == 31) {
							CPPPPIPCChannelManagement.getInstance().getPresetGuards(mDevUID);
						}

						presetList.add(info);

						LogHelper.i("preset", "getInfo -- name = " + name + ", index = " + index);

						if (isGetPresetListSuccess) {
							if (mPresetControlDialog != null) {
								mPresetControlDialog.setPresetList(presetList);
							}
						}

						// Auto cruise is offered only when more than two presets exist and the
						// device reports cruise support.
						if (presetList.size() > 2) {
							if (autoptz_fl != null && autoptz_fl != null && autoptz_iv != null && mDevice.getFgCfgPtzcruise() == 0x01) {
								autoptz_fl.setOnClickListener(MyActivityMix_LiveViewStuCamIPCActivity.this);
								autoptz_iv.setOnClickListener(MyActivityMix_LiveViewStuCamIPCActivity.this);

								autoptz_fl.setVisibility(View.VISIBLE);
								autoptz_iv.setVisibility(View.VISIBLE);
							}
						} else { //预置点不超过2个时隐藏自动巡航
							if (autoptz_fl != null && autoptz_iv != null) {
								autoptz_fl.setVisibility(View.GONE);
								autoptz_iv.setVisibility(View.GONE);
							}
						}
					}
					break;
					case 995: {
						presetList.clear();
						mPresetAdapter.notifyDataSetChanged();
						isGetPresetListSuccess = false;
						isThisGetList = true;
						if (mDevice.getFgSupportPreset() == 0x01 || mDevice.getFgSupportMotor() == 0x01 || UIFuntionUtil.showFindCamAP()) {
							if (live_preset_vertical_rl != null) {
								live_preset_vertical_rl.setVisibility(View.VISIBLE);
							}
						} else {
							if (live_preset_vertical_rl != null) {
								live_preset_vertical_rl.setVisibility(View.GONE);
							}
						}
					}
					break;
					case 996://替换预置点
					{
						showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
						// After a replace that was not started by a click, the whole preset list
						// is cleared and fetched again.
						if (!isClickReplace) {
							presetList.clear();
							isGetPresetListSuccess = false;
							isThisGetList = true;
							CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
						}
						isSupportClick = true;
					}
					break;
					case 997: {
						showPresetListInfo();
						if (add_preset_ll != null) {
							add_preset_ll.setVisibility(View.VISIBLE);
						}
						if (mPresetAdapter != null && presetList.size() > 0) {
							mPresetAdapter.notifyDataSetChanged();
						}
					}
					break;
					case 998://删除预置点
					{
						showToast(R.string.MyCameraStringMix_ShanChuChengGong);
						presetList.clear();
						mPresetAdapter.notifyDataSetChanged();
						isGetPresetListSuccess = false;
						isThisGetList = true;
						CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
						isSupportClick = true;
					}
					break;
					case 999://添加预置点
					{
						showToast(R.string.MyCameraStringMix_TianJiaChengGong);
						presetList.clear();
						mPresetAdapter.notifyDataSetChanged();
						isGetPresetListSuccess = false;
						isThisGetList = true;
						CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
					}
					break;
					case 1000: {
						isSupportClick = true;
						isClickReplace = false;
						showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
					}
					break;
					default:
						break;
				}
			}
		};

		bPlayType = -1;
		show_preset_view = false;
		ConnectCount = 0;

		// Each run increments ConnectCount, stops the link, waits one second and starts it again.
		// The UI check below re-posts itself every 5 s and gives up after more than 10 attempts
		// unless a firmware update is in progress.
		Reconnectrun = new Runnable() {
			private WeakReference<Context> weakReference;

			@Override
			public void run() {
				ConnectCount++;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (ConnectCount > 10 && !isUpdateing) {
							showToast(R.string.MyCameraStringMix_LianJieShiBai);
							quit();
							finish();
							return;
						}
						// Here "this" is the inner UI runnable, not Reconnectrun, so it repeats
						// the attempt-count check every five seconds.
						handler.postDelayed(this, 5000);
					}
				});
				CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevUID);
				try {
					Thread.sleep(1000);
				} catch (Exception e) {

				}
				CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevUID, mDevice.viewAccount, mDevice.viewPassword, "");
			}
		};

		handler = new Handler() {
			private WeakReference<MyActivityMix_LiveViewStuCamIPCActivity> weakReference = new WeakReference<>(
					MyActivityMix_LiveViewStuCamIPCActivity.this);

			@Override
			public void handleMessage(Message msg) {
				try {
					byte[] byteArray = msg.getData().getByteArray("data");
					msg.getData().getInt("avChannel");
					// Every message through this handler resets the online count to -1, whatever
					// its type.
					mOnlineNm = -1;

					switch (msg.what) {
						case 0: {
							//PPPP连接状态
							int status = msg.getData().getInt("param");
							// Statuses 3, 5, 6 and 7 restart the connection on a new thread, at
							// most once every two seconds. The restart happens only while this
							// activity is in front and the UID is longer than 19 characters.
							if (status == 5 || status == 3 || status == 6 || status == 7) {
								nowtime = System.currentTimeMillis();
								// lasttime keeps bursts of status reports from starting several
								// connection threads at once.
								if (nowtime - lasttime > 2 * 1000) {
									lasttime = nowtime;
									if (MainCameraFragment.getRunningActivityName(getClass().getSimpleName())
											&& mDevUID != null && mDevUID.length() > 19) {
										new Thread(new StartPPPPWithStream(mDevice)).start();
										StopAllSpeak();
									}
								}
							} else if (status == 11) {
								if (weakReference != null && weakReference.get() != null) {
									ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_DengLuWeiShouQuan),
											Toast.LENGTH_SHORT);
								}
								quit();
								if (weakReference != null && weakReference.get() != null) {
									weakReference.get().finish();
								}
							} else if (status == 8) {
								if (weakReference != null && weakReference.get() != null) {
									ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_DengLuMiMaCuoWu),
											Toast.LENGTH_SHORT);
								}
								quit();
								if (weakReference != null && weakReference.get() != null) {
									weakReference.get().finish();
								}
							} else if (status == 9) {
								if (weakReference != null && weakReference.get() != null) {
									ToastUtils.show(weakReference.get(), weakReference.get().getText(R.string.MyCameraStringMix_LianJieShiBai),
											Toast.LENGTH_SHORT);
								}
								quit();
								if (weakReference != null && weakReference.get() != null) {
									weakReference.get().finish();
								}
							} else if (status == 2) {
								//在线
								ConnectCount = 0;
								if (MainCameraFragment.getRunningActivityName(
										weakReference.get().getClass().getSimpleName())) {
									if (mDevUID != null) {
										// Shorter UIDs still get their note information, but no
										// live stream is started here.
										if (mDevUID.length() > 19) {
											lastPostplayTime = System.currentTimeMillis();
											CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
													new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
										}
										CPPPPIPCChannelManagement.getInstance().getAllNoteInfo(mDevUID);
									}
									handler.removeCallbacks(Reconnectrun);
								}
							} else if (status == 10) {
								if (mDevice.isLowPowerDevice) {
									CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
											new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
									handler.removeCallbacks(Reconnectrun);
								} else if (!mDevice.online) {//不在线
									handler.removeCallbacks(Reconnectrun);
								}
							}
							break;
						}
						case 1: {
							// PPPP_MODE maps to the label shown: 1 is P2P, 2 is RELAY and 3 is
							// LAN. The label is shown only when ISSHOW_P2PMODE is set.
							PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, msg.getData().getInt("param"));
							if (MyActivityMix_UbiaApplication.ISSHOW_P2PMODE) {
								if (PPPP_MODE == 2) {
									text_relay.setVisibility(View.VISIBLE);
									text_relay.setText("RELAY");
								} else if (PPPP_MODE == 3) {
									text_relay.setVisibility(View.VISIBLE);
									text_relay.setText("LAN");
								} else if (PPPP_MODE == 1) {
									text_relay.setVisibility(View.VISIBLE);
									text_relay.setText("P2P");
								}
							} else {
								text_relay.setVisibility(View.GONE);
							}
							break;
						}
						case 2: {
							// Param 200 handles three cases in turn: private mode tears down the
							// video view, live mode starts the stream once, and anything else is
							// treated as playback.
							if (200 == msg.getData().getInt("param")) {
								if (isPrivateMode) {
									weakReference.get().getResources();
									if (weakReference.get().text_number != null) {
										if (text_number_new != null) {
											text_number_new.setText("" + getString(R.string.MyCameraStringMix_YinSiMoShi));
										}
										text_number.setText("" + getString(R.string.MyCameraStringMix_YinSiMoShi));
										hideInitStreamDialog();
									}
									if (text_time != null) {
										text_time.setVisibility(View.GONE);
									}
									// monitorGlview is detached and set to null, and
									// willShowH265Monitor is set, so a fresh view is created when
									// video comes back.
									if (weakReference.get().monitorGlview != null) {
										weakReference.get().monitorGlview.deattachCamera();
										weakReference.get().monitorGlview = null;
										willShowH265Monitor = true;
									}
									setPrivacyImg(true);
									if (live_privacy_mode_iv != null) {
										live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
									}
								} else if (preferisLiving) {
									// startAndView makes sure the live stream is requested only
									// once per activity.
									if (!startAndView) {
										startAndView = true;
										LogHelper.d("StartPPPPLivestream");
										CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
												new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
									}
								} else {
									LogHelper.d("\u56de\u653e\u6ca1\u6709\u89c6\u9891\u6570\u636e  recPlayBackTimeUTC :" + recPlayBackTimeUTC);
									if (recPlayBackTimeUTC < 1000000000) {
										return;
									}
								}
							}
							break;
						}
						case 98: {
							if (isSaveToSystem) {
								ToastUtils.showShort(weakReference.get(), getText(R.string.MyCameraStringMix_WenJianYiBaoCunDaoSJXTXC));
							} else {
								ToastUtils.showShort(weakReference.get(), getText(R.string.MyCameraStringMix_ZhaoPianYiBaoCunDaoWDXC));
							}
							break;
						}
						case 99: {
							int n32CurrPlaySecond = (Integer) msg.obj;
							// timeseclast skips repeated reports of the same second, so the label
							// is not redrawn.
							if (nowTime != null && timeseclast != n32CurrPlaySecond) {
								String playTime = "";
								timeseclast = n32CurrPlaySecond;

								// Progress moves one second ahead of the reported second, capped
								// at the bar's maximum. For example, with a maximum of 60, second
								// 59 shows 60 and second 60 also shows 60.
								if (n32CurrPlaySecond + 1 <= mSeekBar.getMax()) {
									mSeekBar.setProgress(n32CurrPlaySecond + 1);
									playTime = DateUtils.secToTime(n32CurrPlaySecond + 1);
								} else {
									mSeekBar.setProgress(mSeekBar.getMax());
									playTime = DateUtils.secToTime(mSeekBar.getMax());
								}
								nowTime.setText("" + playTime);
								if (mProgressBar != null && mProgressBar.isShowing()) {
									mProgressBar.dismiss();
								}

								currentseek = n32CurrPlaySecond;
							}
							break;
						}
						case 1234: {
							mProgressBar.dismiss();
							showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							//获取UID IP
							CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
							break;
						}
						case 1235: {
							mProgressBar.dismiss();
							ToastUtils.showShort(weakReference.get(),
									R.string.MyCameraStringMix_XiuGaiShiBai);
							break;
						}
						case 8462: {
							// The PTZ position replies are read only at their exact sizes. A
							// 40-byte reply holds four little-endian ints at offsets 24–36, and a
							// 36-byte reply holds them at 20–32.
							if (byteArray.length == 40) {
								PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(byteArray, 24));
								PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(byteArray, 28));
								PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(byteArray, 32));
								PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(byteArray, 36));
							}
							break;
						}
						case 8463: {
							if (byteArray.length == 36) {
								PtzInfoEvent.setMaxLevelPos(Packet.byteArrayToInt_Little(byteArray, 20));
								PtzInfoEvent.setMaxVerPos(Packet.byteArrayToInt_Little(byteArray, 24));
								PtzInfoEvent.setCurLevelPos(Packet.byteArrayToInt_Little(byteArray, 28));
								PtzInfoEvent.setCurVerPos(Packet.byteArrayToInt_Little(byteArray, 32));
							}
							break;
						}
						case 123: {
							wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
							isWifiManager = false;
							break;
						}
						case 809: {
							weakReference.get().invalidateOptionsMenu();
							break;
						}
						case 833: {
							// The first 4 bytes hold the access point count. Entry i starts at
							// i*getwifiTotalSize(); it has a 32-byte SSID at +4 and mode, signal,
							// encryption and status bytes at +36 to +39.
							int n32Cmd = Packet.byteArrayToInt_Little(byteArray, 0);
							int curTotalSize = getwifiTotalSize();
							m_wifiList.clear();
							isGetWifiTableSuccess = true;
							wifiTips = getString(R.string.MyCameraStringMix_WIFILianJieCS);
							// The length check covers only the first 40 bytes, which is the size
							// of one entry. Later entries rely on the count agreeing with the
							// buffer size.
							if (n32Cmd > 0 && byteArray.length >= 40) {
								for (int i = 0; i < n32Cmd; i++) {
									byte[] ssid = new byte[32];
									int offset = i * curTotalSize;
									System.arraycopy(byteArray, offset + 4, ssid, 0, 32);
									byte mode = byteArray[offset + 36];
									byte signal = byteArray[offset + 37];
									byte encrypt = byteArray[offset + 38];
									byte status = byteArray[offset + 39];
									m_wifiList.add(new AVIOCTRLDEFs.SWifiAp(ssid, mode, signal, encrypt, status));
									// Status 0 or 3 marks the access point the camera is on. Its
									// SSID is shown in bold, and the connection check thread is
									// stopped.
									if (status == 0 || status == 3) {
										txtWiFiSSID.setText(StringUtils.getStringFromByte(ssid));
										txtWiFiSSID.setTypeface(null, Typeface.BOLD);
										wifiTips = getString(R.string.MyCameraStringMix_VelbeVoJie);
										changeStatus = true;
										stopCheck = true;
										m_threadCheck = null;
										wifiLockShow();
									}
								}
							}
							break;
						}
						case 961: {//获取到设备参数
							if (!UIFuntionUtil.useDirectSetting()) {
								setSettingData();
							}
							initPIRAbilityControlUI();
							setPIR(mDevice.pirsetting == 1);
							if (UIFuntionUtil.isKeeperplus() && mLiveFunctionAdapter != null) {
								mLiveFunctionAdapter.notifyDataSetChanged();
							}

							// Devices without P2P version 2, when the app requires it, only get
							// the version prompt, and the rest of this setup is skipped. Both
							// delayed tasks check isruning so they do nothing after the activity
							// stops.
							if (mDevice != null && mDevice.getFgSupportP2P_2() != 1 && UIFuntionUtil.useP2PVer2()) {
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (isruning) {
											showP2Pversion();
										}
									}
								}, 1000);
								break;
							}
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									// A one-second delay gives the device flags time to settle
									// before the warning about live video failure appears.
									if (isruning && mDevice.getFgIsCamera() == 0) {
										DialogUtil.getInstance().showDelDialog(MyActivityMix_LiveViewStuCamIPCActivity.this, getString(R.string.MyCameraStringMix_JingGao), getString(R.string.MyCameraStringMix_BoFangShiShiShiPinSB), null);
									}
								}
							}, 1000);

							if (UIFuntionUtil.checkUpdateFileInLive()) {
								CPPPPIPCChannelManagement.getInstance().GetUpdatefileinfo(mDevice.UID);
							}
							break;
						}
						case 4676:
							break;
						case 4690: {
							int arg = msg.getData().getInt("Result");
							// Result 0 means the change succeeded. Any other value is reported as
							// a failure.
							if (arg == 0x00) {
								showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							} else {
								showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
							}
						}
						break;
						case 4692: {
							int arg = msg.getData().getInt("Result");
							// IR mode 0 highlights auto, 1 highlights night and 2 highlights day.
							// Only one of the three frames is highlighted at a time.
							if (arg == 0x0) {
								if (auto_pir != null) {
									auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
								}
								if (day_ir != null) {
									day_ir.setBackgroundColor(0);
								}
								if (night_ir != null) {
									night_ir.setBackgroundColor(0);
								}
							} else if (arg == 0x01) {
								if (auto_pir != null) {
									auto_pir.setBackgroundColor(0);
								}
								if (day_ir != null) {
									day_ir.setBackgroundColor(0);
								}
								if (night_ir != null) {
									night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
								}
							} else if (arg == 0x02) {
								if (auto_pir != null) {
									auto_pir.setBackgroundColor(0);
								}
								if (day_ir != null) {
									day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
								}
								if (night_ir != null) {
									night_ir.setBackgroundColor(0);
								}
							}
						}
						break;
						case 8459: {
							mProgressBar.dismiss();
							// The protection value is applied only from the final packet (EndFlag
							// 0) and only when it holds exactly one 4-byte int.
							if (msg.getData().getInt("EndFlag") == 0x00 && byteArray.length == 4) {
								isProtectionCanChange = true;
								setProtection(Packet.byteArrayToInt_Little(byteArray, 0), false);
							}
							break;
						}
						case 8465: {
							AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead head = new AVIOCTRLDEFs.SMsgAVIoctrl_ReturnDataHead(
									byteArray);
							int cmd = head.getCmd();
							if (cmd == 0) {
								if (head.getEngFlag() == 0x01) {
									showToast(R.string.MyCameraStringMix_ShanChuChengGong);
								}
							} else if (cmd == 2 && head.getEngFlag() != 0x01) {
								Packet.byteArrayToInt_Little(byteArray, 24);
							}
							break;
						}
						case 10241:
							for (AVIOCTRLDEFs.SWifiAp ap : m_wifiList) {
								if (ap.status == 0 || ap.status == 3) {
									currentSSID = StringUtils.getStringFromByte(ap.ssid);
									if (txtWiFiSSID != null) {
										txtWiFiSSID.setText(StringUtils.getStringFromByte(ap.ssid));
										txtWiFiSSID.setTypeface(null, Typeface.BOLD);
									}
									wifiTips = getString(R.string.MyCameraStringMix_VelbeVoJie);
									changeStatus = true;
									stopCheck = true;
									m_threadCheck = null;
									wifiLockShow();
								}
							}
							break;
						case 123456: {
							CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
							break;
						}
						case 1111:
							showToast(R.string.MyCameraStringMix_XiuGaiShiBai);
							break;
						case 1112: {
							isWifiManager = true;
							if (wifi_change_rl != null) {
								// arg1 gives the Wi-Fi state: 0 means unsupported and hides the
								// panel, 1 is not connected, 2 is connecting, 3 is connected with
								// the SSID in msg.obj, and 4 is failure.
								switch (msg.arg1) {
									case 0: {
										isWifiManager = false;
										txtWiFiSSID.setText(getText(R.string.MyCameraStringMix_BuZhiChiwifi));
										wifi_change_rl.setVisibility(View.GONE);
										break;
									}
									case 1: {
										wifi_change_rl.setVisibility(View.VISIBLE);
										configurationWifi(getString(R.string.MyCameraStringMix_WeiLianJie));
										break;
									}
									case 2: {
										wifi_change_rl.setVisibility(View.VISIBLE);
										configurationWifi(getString(R.string.MyCameraStringMix_LianJieZhong));
										break;
									}
									case 3: {
										wifi_change_rl.setVisibility(View.VISIBLE);
										configurationWifi(msg.obj.toString());
										break;
									}
									case 4: {
										wifi_change_rl.setVisibility(View.VISIBLE);
										configurationWifi(getString(R.string.MyCameraStringMix_WIFILianJieSB));
										break;
									}
								}
							}
							break;
						}
						case 1113: {
							if (weakReference != null && weakReference.get() != null) {
								showToast(R.string.MyCameraStringMix_XiuGaiChengGong);
							}
							if (!isPrivateMode && mDevice.getFgSupportMotor() != 0) {
								mDevice.getFgSupportPreset();
							}
							break;
						}
						case 1114:
							if (weakReference != null && weakReference.get() != null) {
								ToastUtils.show(weakReference.get(), getString(R.string.MyCameraStringMix_XiuGaiShiBai), Toast.LENGTH_SHORT);
							}
							break;
						case 1115: {
							// Privacy state 0 turns privacy off, 2 turns it on, and 255 means the
							// P2P version is not supported.
							int privacyState = (Integer) msg.obj;
							if (privacyState == 0) {
								// The stream is restarted only when the user has just changed the
								// mode. The 300 ms pause lets the stop take effect before the
								// start.
								if (isSetPrivateMode) {
									CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
									SystemClock.sleep(300);
									CPPPPIPCChannelManagement.getInstance().StartPPPPLivestream(mDevUID, streamType,
											new WeakReference<BaseActivity>(MyActivityMix_LiveViewStuCamIPCActivity.this).get());
									preferisLiving = true;
								}
								willShowH265Monitor = true;
								isSetPrivateMode = false;
								isPrivateMode = false;
								setPrivacyImg(false);
								if (live_privacy_mode_iv != null) {
									live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy);
								}
							} else if (privacyState == 2) {
								isPrivateMode = true;
								willShowH265Monitor = true;
								weakReference.get().getResources();
								if (weakReference != null && weakReference.get() != null && weakReference.get().text_number != null) {
									if (text_number_new != null) {
										text_number_new.setText("" + getString(R.string.MyCameraStringMix_YinSiMoShi));
									}
									text_number.setText("" + getString(R.string.MyCameraStringMix_YinSiMoShi));
									hideInitStreamDialog();
								}
								if (text_time != null) {
									text_time.setVisibility(View.GONE);
								}
								if (weakReference.get().monitorGlview != null) {
									weakReference.get().monitorGlview.deattachCamera();
									willShowH265Monitor = true;
									weakReference.get().monitorGlview = null;
								}
								mMyCamera.setStartLiveStream(false);
								setPrivacyImg(true);
								if (live_privacy_mode_iv != null) {
									live_privacy_mode_iv.setImageResource(R.drawable.image_findmycamera_live_btn_cctv_privacy_press);
								}
							} else if (privacyState == 255) {
								BitmapFactory.decodeResource(getResources(), R.drawable.image_findmycamera_home_pics_defualt);
								if (weakReference != null && weakReference.get() != null && weakReference.get().text_number != null) {
									// Version suffixes "29" and "23" keep their current text
									// instead of showing the version notice.
									if (text_number_new != null
											&& !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
											&& !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")) {
										text_number_new.setText("" + getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
									}
									if (!MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("29")
											&& !MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("23")) {
										text_number.setText("" + getString(R.string.MyCameraStringMix_P2PBanBenBuJR));
									}
								}
								CPPPPIPCChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID);
							}
							break;
						}
						default:
							break;
					}
					super.handleMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		mConnStatus = "";
		isReceiveCall = 0;
		mDevice = null;
		IsmVoiceComeFromDev = false;
		IsmVoiceGotoDev = false;
		mplayTime = "";
		monitorGlview = null;
		isChangeonConfigChange = false;
		isquit = false;
		lasttime = 0L;
		nowtime = 0L;
		showPtzLand = false;
		mPresetAdapter = new PresetAdapter();
		LastClickTime = 0L;
		ThisClickTime = 0L;

		mSave = new CustomExceptionHandler.SaveVedioCallBack() {

			@Override
			public void saveVidio() {
				saveVideoByException();
			}
		};

		IsPlayReceiver = false;
		LastIsListen = false;
		isSendvoice = false;
		arrayOfBitmap = new Bitmap[2];
		isIframe = false;
		isOneShow = true;
		width = new int[1];
		height = new int[1];
		bitmap = null;
		j = 0;
		size = 0;
		tryMediaCodecCount = 0;
		tryMediaCodec = false;
		mIsRecording = false;
		SDecoder = null;
		isControlShow = true;
		mPopViewSettingWidth = 0;
		inputPassword = "";
		isGuards = false;
		isGuardsSwitch = false;
		// DISPLAY and HIDE use the same values as mHandler cases 98 and 99, which both call
		// changeControl.
		DISPLAY = 98;
		HIDE = 99;
		isLongPress = false;
		recodeHelper = new RecordHelperMp4v2();
		StartisIFrame = false;
		isSaveToSystem = PreferenceUtil.getInstance().getBoolean("IS_SAVETOSYSTEM", false);
		isGetPresetListSuccess = false;
		presetList = new ArrayList<>();

		mPresetControl = new PresetControlPanelDialog.PresetControl() {

			@Override
			public void addPreset(String mPresetName) {
				CPPPPIPCChannelManagement.getInstance().addPreset(mDevUID, mPresetName, 0);
			}

			@Override
			public void refreshPresetList() {
				CPPPPIPCChannelManagement.getInstance().getPresetList(mDevUID);
			}

			@Override
			public void goPreset(int mlocationIndex) {
				CPPPPIPCChannelManagement.getInstance().goPreset(mDevUID, mlocationIndex);
			}

			@Override
			public void delOnePreset(int locationIndex) {
				CPPPPIPCChannelManagement.getInstance().delPresetOne(mDevUID, locationIndex);
			}
		};

		isGetSuccess = false;
		QR_WIDTH = 220;
		QR_HEIGHT = 220;
		isWifiManager = false;
		isGetWifiTableSuccess = false;
		stopCheck = true;
		m_threadCheck = null;
		t1 = 0L;
		changeStatus = false;
		isWifiLock = false;
		isShowOtherPanel = false;
		mImageInfos = new ArrayList<>();

		// The comparator reverses natural String order, so image groups are kept and shown in
		// descending key order.
		mGroupImageMap = new TreeMap<>(new Comparator<String>() {

			@Override
			public int compare(String first, String second) {
				return second.compareTo(first);
			}

		});

		photoHandle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1111://设备文件信息获取成功
					case 1:
						if (mDataImageListVelbevoAdapter != null) {
							mDataImageListVelbevoAdapter.addAllImg(mGroupImageMap);
						}
						//刷新
						if (showPanelSwitch == SHOW_PHOTO_PANEL) {
							// The empty tip replaces the list only while the photo panel is the
							// one on screen.
							if (mGroupImageMap.size() == 0) {
								live_photo_lv.setVisibility(View.GONE);
								live_photo_tip_ll.setVisibility(View.VISIBLE);
							} else {
								live_photo_lv.setVisibility(View.VISIBLE);
								live_photo_tip_ll.setVisibility(View.GONE);
							}
						}
						break;

					case 2://图片下载
						if (showPanelSwitch == SHOW_PHOTO_PANEL && mDataImageListVelbevoAdapter != null) {
							mDataImageListVelbevoAdapter.notifyDataSetChanged();
						}
						break;
					default:
						break;
				}
			}
		};

		viewDayLong = 1;
		bReqSerial = 0;
		pauseCount = 0;
		dirCount = 0;

		checkHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The firmware update check polls message 100 every 5 s while the device is
				// offline. Each round stops the link after 100 ms and starts it again after one
				// second.
				LogHelper.v("main", "mDeviceInfo   升级新版本:" + msg.what + "    checkCount =" + checkCount + "   mDeviceInfo.online=" + mDevice.online);
				if (msg.what == 1001) {
					mDevice.reSetConnect();
					CPPPPIPCChannelManagement.getInstance().StopPPPP(mDevice.UID);
					SystemClock.sleep(400);
				}
				if (msg.what == 1002) {
					CPPPPIPCChannelManagement.getInstance().StartPPPP(mDevice.nickName, mDevice.UID, mDevice.viewAccount, mDevice.viewPassword, "");
				}
				if (msg.what == 100) {
					if (mDevice.online) {
						removeMessages(100);
						checkCount = 0;
						CPPPPIPCChannelManagement.getInstance().getLastUpdateState(mDevice.UID);
					} else {//50次获取不到就退出
						// After 50 offline rounds, about 250 s, the update is reported as failed
						// and polling stops.
						if (checkCount >= 50) {
							removeMessages(100);
							removeMessages(104);
							showUpdatedResult(false);
							checkCount = 0;
						} else {
							checkCount++;
							sendEmptyMessageDelayed(1001, 100);
							sendEmptyMessageDelayed(1002, 1 * 1000);
							sendEmptyMessageDelayed(100, 5000);
						}
					}
				} else if (msg.what == 101) {
					removeMessages(104);
					showUpdatedResult(false);
				} else if (msg.what == 102) {
					showUpdatedResult(false);
					removeMessages(104);
				} else if (msg.what == 103) {
					// On success the bar is pushed past its last simulated step and the label is
					// fixed at 100%.
					progressValue = 125;
					configure_pb.setProgress((int) progressValue);
					configure_tv.setText("100" + "%");

					removeMessages(104);
					showUpdatedResult(true);
					CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevice.UID);
				} else if (msg.what == 104) {
					// The simulated progress adds 0, 1 or 0.2 every two seconds, picked at random.
					// It stops advancing at 99 until a final result message arrives.
					int increasingNumOne = new Random().nextInt(3);
					if (increasingNumOne == 2) {
						progressValue += 0.2;
					} else {
						progressValue += increasingNumOne;
					}
					if (progressValue < 99f) {
						configure_pb.setProgress((int) progressValue);
						configure_tv.setText((int) progressValue + "%");
						sendEmptyMessageDelayed(104, 2000);
					}
				}
			}
		};

		progressValue = 0.0F;
		checkCount = 0;
		firmWareVersionName = "";
		isUpdateing = false;
		isLiving = false;
		preferisLiving = true;
		deviceZoomValue = 10;
		monitorNormalScaleValue = 1.0F;
		isNeedChangeMonitorScaleData = false;
		defaultFullRadio = 0.8F;
		defaultRadio = 0.618F;
		playMode = 0;
		getMusicPlayStateCount = 0;
		playState = 2;
		mMusicPlaySecTimer = null;
		mMusicPlaySecTimeTask = null;
		isShowMusicVoiceView = false;

		mMusicHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case 100://请求操作成功
					{
						showToast(R.string.MyCameraStringMix_CaoZuoChengGong);
					}
					break;
					case 101://获取到播放状态
					{
						// Play states 0, 3 and 4 show the pause icon, and states 1 and 2 show the
						// play icon.
						if (playState == 0 || playState == 3 || playState == 4) {
							play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_pause);
						} else if (playState == 1 || playState == 2) {
							play_pause_ok_img.setImageResource(R.drawable.image_findmycamera_music_play);
						}
					}
					break;
					case 102://请求失败处理
					{
						showToast(R.string.MyCameraStringMix_CaoZuoShiBai);
					}
					break;
					case 104://更新进度条时间数据
					{
						music_play_seekbar.setProgress(mCurrentPlayMusicInfo.getCur_play_sec());
						music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(mCurrentPlayMusicInfo.getCur_play_sec(), false));
					}
					break;
					case 105: {
						// The play-state request counter resets with a data error toast once it
						// reaches Integer.MAX_VALUE, so incrementing never overflows.
						if (getMusicPlayStateCount < Integer.MAX_VALUE) {
							CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
							getMusicPlayStateCount++;
						} else {
							showToast(R.string.MyCameraStringMix_ShuJuYiChangQingZhongXJRYLJM);
							getMusicPlayStateCount = 0;
						}
					}
					break;
					default:
						break;
				}
			}

		};

		musicTimeTaskGetDataCount = 0;
		resetHardDecoding = new Object();
		BIT_RATE = 100000;
		FRAME_RATE = 15;
		IFRAME_INTERVAL = 2;
		decoder = null;
		isHardDecodeInitialSuccess = false;
		bAlarmSoundSwitch = false;
		initImgTime = 0L;

		mZoomHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 200: {
						if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE && mDevice != null) {
							try {
								monitorGlview.resetScale();
								monitorGlview.setZoomRatio(false);
								setZoomValueTip("" + monitorGlview.getCurrentScale());
							} catch (NumberFormatException e) {
								setZoomValueTip("");
							}
						}
						break;
					}
					case 101: {//放大
						LogHelper.d(" 101 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							// When the device lens is at its limit, digital zoom continues in 45
							// ms steps. The limit is 40 when af_max_amp is not positive, and
							// af_max_amp otherwise. Below the limit, a lens zoom command (24) is
							// sent and the device's zoom value is queried again after 150 ms.
							if ((deviceZoomValue >= 40 && mDevice.af_max_amp <= 0) ||
									(deviceZoomValue >= mDevice.af_max_amp && mDevice.af_max_amp > 0)) {
								float zoom = 1.0f;
								try {
									if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
										monitorGlview.setZoomRatio(true);
										// The zoom shown is the view scale times
										// deviceZoomValue/10. For example, scale 1.5 with
										// deviceZoomValue 20 shows 3.0. BigDecimal rounds the
										// result to one decimal place.
										zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((deviceZoomValue * 10) / 100.0f);
									}
									BigDecimal b = new BigDecimal(zoom);
									setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
								} catch (NumberFormatException e) {
									setZoomValueTip("");
								}
								sendEmptyMessageDelayed(101, 45);
							} else {
								if (telescopeEnable) {
									CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
								}
								sendEmptyMessageDelayed(105, 150);
								sendEmptyMessageDelayed(101, 150);
							}
						} else {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(true);
								setZoomValueTip(monitorGlview.getCurrentScale());
							}
							sendEmptyMessageDelayed(101, 45);
						}
					}
					break;
					case 102: {//缩小
						LogHelper.d(" 102 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(false);
								// Zooming out shrinks the digital scale first. Only when it is
								// back at 1.0 is the lens zoom-out command (23) used.
								if (monitorGlview.getCurrentScaleFloat() > 1.0f) {
									try {
										float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((deviceZoomValue * 10) / 100.0f);
										BigDecimal b = new BigDecimal(zoom);
										setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
									} catch (NumberFormatException e) {
										setZoomValueTip("");
									}
									sendEmptyMessageDelayed(102, 45);
								} else {
									if (telescopeEnable) {
										CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
									}
									sendEmptyMessageDelayed(105, 150);
									sendEmptyMessageDelayed(102, 150);
								}
							}
						} else {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(false);
								setZoomValueTip(monitorGlview.getCurrentScale());
							}
							sendEmptyMessageDelayed(102, 45);
						}
						break;
					}
					case 103: {
						try {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((msg.arg1 * 10) / 100.0f);
								BigDecimal b = new BigDecimal(zoom);
								setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
							}
						} catch (NumberFormatException e) {
							setZoomValueTip("");
						}
						break;
					}
					case 104: {
						try {
							float currentScale = Float.valueOf(msg.obj.toString());
							float zoom = currentScale * ((deviceZoomValue * 10) / 100.0f);
							BigDecimal b = new BigDecimal(zoom);
							setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
						} catch (NumberFormatException e) {
							setZoomValueTip("");
						}
						break;
					}
					case 105: {//请求设备缩放状态
						if (telescopeEnable) {
							CPPPPIPCChannelManagement.getInstance().getPtzZoomValue(mDevUID);
						}
						break;
					}
					case 106: {//放大操作
						LogHelper.d(" 106 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							if ((deviceZoomValue <= 40 && mDevice.af_max_amp <= 0) ||
									(deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0)) {
								if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
									monitorGlview.setZoomRatio(true);
									try {
										float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((deviceZoomValue * 10) / 100.0f);
										BigDecimal b = new BigDecimal(zoom);
										setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
									} catch (NumberFormatException e) {
										setZoomValueTip("");
									}
								}
							} else {
								removeMessages(106);
							}
							sendEmptyMessageDelayed(106, 150);
						} else {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(true);
								setZoomValueTip(monitorGlview.getCurrentScale());
							}
							sendEmptyMessageDelayed(106, 45);
						}
						break;
					}
					case 107: {//缩小操作
						LogHelper.d(" 107 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							if ((deviceZoomValue <= 40 && mDevice.af_max_amp <= 0) ||
									(deviceZoomValue <= mDevice.af_max_amp && mDevice.af_max_amp > 0)) {
								if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
									monitorGlview.setZoomRatio(false);
									try {
										float zoom = Float.valueOf(monitorGlview.getCurrentScale()) * ((deviceZoomValue * 10) / 100.0f);
										BigDecimal b = new BigDecimal(zoom);
										setZoomValueTip(b.setScale(1, BigDecimal.ROUND_HALF_UP) + "");
									} catch (NumberFormatException e) {
										setZoomValueTip("");
									}
								}
							} else {
								removeMessages(107);
							}
							sendEmptyMessageDelayed(107, 150);
						} else {
							if (monitorGlview != null && monitorGlview.getVisibility() == View.VISIBLE) {
								monitorGlview.setZoomRatio(false);
								setZoomValueTip(monitorGlview.getCurrentScale());
							}
							sendEmptyMessageDelayed(107, 45);
						}
						break;
					}
					case 108: {//延时放大操作
						LogHelper.d(" 108 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							// Without a positive af_max_amp, lens zoom-in is sent while the value
							// is below 40, whether or not telescopeEnable is set. With one, the
							// command is sent only when telescopeEnable is set.
							if (mDevice.af_max_amp <= 0) {
								if (deviceZoomValue < 40) {
									CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
									mZoomHandler.sendEmptyMessageDelayed(105, 150);
								}
							} else {
								if (deviceZoomValue <= mDevice.af_max_amp) {
									if (telescopeEnable) {
										CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 24);
									}
									mZoomHandler.sendEmptyMessageDelayed(105, 150);
								}
							}
							sendEmptyMessageDelayed(108, 150);
						} else {
							removeMessages(108);
						}
						break;
					}
					case 109: {//延时缩小操作
						LogHelper.d(" 109 deviceZoomValue:" + deviceZoomValue + "   telescopeEnable:" + telescopeEnable);
						if (mDevice != null && mDevice.getFgSupportAutoFocus() == 0x01) {
							if (mDevice.af_max_amp <= 0) {
								// Lens zoom-out without af_max_amp is limited to values between 10
								// and 40, which matches the initial deviceZoomValue of 10.
								if (deviceZoomValue <= 40 && deviceZoomValue > 10) {
									CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
									mZoomHandler.sendEmptyMessageDelayed(105, 150);
								}
							} else {
								if (deviceZoomValue <= mDevice.af_max_amp) {
									if (telescopeEnable) {
										CPPPPIPCChannelManagement.getInstance().setPPPPPTZControl(mDevUID, 23);
									}
									mZoomHandler.sendEmptyMessageDelayed(105, 150);
								}
							}
							sendEmptyMessageDelayed(109, 150);
						} else {
							removeMessages(109);
						}
						break;
					}
					default:
						break;
				}
			}
		};

		onKeyListener = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back pressed on the stream dialog closes the dialog and leaves the activity.
				// Returning false lets the dialog handle the key as well.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						hideInitStreamDialog();
						finish();
					}
				}
				return false;
			}
		};

		imageLoadingOnkey = new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if (loadImageDialog != null) {
							loadImageDialog.dismiss();
						}
					}
				}
				return false;
			}
		};

		dataHours = new ArrayList<>();
		dataMin = new ArrayList<>();
		settingStartTime = 0;
		settingEndTime = 0;
		mTriggerAlarmCtrlInfo = new TriggerAlarmCtrlInfo[3];
		trigger_enable = false;
		lastTotalRxBytes = 0L;
		lastTimeStamp = 0L;

		finishBroadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Only this exact action string closes the activity. Other broadcasts sent to this
				// receiver are ignored.
				if (intent.getAction().equals("action.eyedot.finishBroadcastReceiver")) {
					MyActivityMix_LiveViewStuCamIPCActivity.this.finish();
				}
			}
		};

		mDoorbellLogPlaybackCalback = new DedianPlaybackEventAdapter.DoorbellLogPlaybackCalback() {
			@Override
			public void playDoorbellLog(DoorBellLog log) {
				// Playback of a doorbell log needs an SD card. A total of 0 or less shows a
				// message instead.
				if (mDevice.sdTotal <= 0) {
					getHelper().showMessage(R.string.MyCameraStringMix_SDKaWeiJiaZai);
					return;
				}
				TimeLinePlayStatecallback((int) log.mDbDwAlarmTime);
			}
		};
	}
}
