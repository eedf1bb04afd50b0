package com.velbevo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
import com.obvivia.CloudSaveVideoListActivity;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Packet;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_DeviceIpcSettingActivity;
import com.sylato.MyActivityMix_TempertureWorkModeActivity;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.MyCamera;
import com.sylato.adapter.LiveFunctionAdapter;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.EventInfo;
import com.sylato.bean.TriggerAlarmCtrlInfo;
import com.sylato.db.DatabaseManager;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.manager.NotificationTagManager;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.AutoChangeThemeImageView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.view.timeline.MyHorizontalScrollView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;
import com.velbevo.view.NotchScreenUtil;
import java.util.Date;

/**
 * Live view screen for one camera. It routes every button through onClick and also receives the
 * stream, audio, timeline and device callbacks it registers for.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
		BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
		BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
		TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		WANStreamInterface {
	private String doorbell_time;
	private boolean isDoorBellLive;
	private LinearLayout date_select_next_v_ll, date_select_pre_v_ll,
			oss_date_select_next_v_ll, oss_date_select_pre_v_ll,
			hd_vga_rel;
	private String mDevUID;
	private DeviceInfo mDevice;
	private RelativeLayout date_ll;
	private TextView title,
			text_number, show_ptz_show_tv, show_preset_show_tv,
			trigger_mode1_tv, trigger_mode2_tv, trigger_mode3_tv,
			trigger_mode1_time_tv, trigger_mode2_time_tv,
			trigger_mode3_time_tv, photo_album_tv, right2_tv;
	private FrameLayout music_fl, live_other_choose_fl;
	private FrameLayout night_ir, auto_pir, day_ir;

	private FrameLayout pop_hd_fl, pop_vga_fl;
	FrameLayout pop_1080p_fl, pop_auto_fl;
	private FrameLayout autoptz_fl;
	FrameLayout live_ptz_vertical_fl;
	private LinearLayout add_preset_ll, live_preset_panel_ll,
			live_playback_panel_ll;

	private RelativeLayout bitAlarmSoundSwitch_change_rl, led_semaphore_rel,
			live_soundtrigger_mode_rel, kaansky_jingbao_rel;
	private RelativeLayout play_back_rel;
	private LinearLayout oss_return_ll;
	private LinearLayout oss_msg_ll;

	private RelativeLayout oss_livefunction_rel;
	private ListView oss_msg_lv;
	private GridView functionGL;
	private LiveFunctionAdapter mLiveFunctionAdapter;
	private ImageView playback_date_screen_img;
	private ImageView live_camera_iv;
	private MyProgressBar mProgressBar;
	private ImageView trigger_enable_iv;
	private TriggerAlarmCtrlInfo mTriggerAlarmCtrlInfoEdit;
	private int bReqSerial;
	private byte bPlayType;

	int year, month, day, poslast;

	private ImageView full_screen_iv, fullview_change_img, right_image2;

	private FrameLayout pop_rotate_fl, pop_mirror_fl, pop_mirror_rotate_fl,
			pop_normal_fl;
	private FrameLayout pop_outdoor_fl, pop_indoor50_fl, pop_indoor60_fl;
	private RelativeLayout live_regulate_vertical_rl;
	PTZCtlView mycircle;
	private ImageView autoptz_iv;
	private boolean onWindowFocusChanged;
	private FrameLayout live_calendar_vertical_fl;
	private AutoChangeThemeImageView live_calendar_vertical_img;
	private TextView live_calendar_vertical_tv;
	private RelativeLayout live_privacy_mode_rel;
	private RelativeLayout kaansky_jingbao_root_ll;
	private ImageView lock_open_iv;
	private RelativeLayout lock_open_iv_rl;
	private ImageView rightIco;
	private RelativeLayout image_control_rlayout;

	private RelativeLayout live_oss_rel;
	private TextView oss_live_time_tv;
	private ImageView live_btn_dat_cloud_press_img;
	private ImageView edit_init_pwd_img, vr_mode_gray_iv, photo_album_img;
	private RelativeLayout return_rel;
	private GLView monitorGlview;

	MyHorizontalScrollView myHorizontalScrollView;
	private String companyCode;

	/**
	 * Time of the last title tap, used only by the debug double-tap on the title.
	 */
	private long mBackPressTime;
	private boolean isPTZAuto, IsmVoiceGotoDev, IsmVoiceComeFromDev,
			isFirstOpenPrivacyMode, isEnterDeviceIpcSettingActivity;
	boolean LastIsListen;
	private PopupWindow mPopupWindowSetting, popupWindow_in,
			mPrivacyOpenPrivacyDialog;
	private int size;
	private String time;
	private boolean isHorizontal, isOpenSmartLock,
			isOpenLedSemaphore, isSrollToCurrentTime, isGlobalRef,
			isChangeingDate, show_preset_view, isPrivateMode;
	private Handler handler;

	private boolean isShowPlayBackPanel;// 当前是否处于回放界面
	private int screenHeight, nowScreenWidth, streamType; // 通道选择
	private EventInfo mCurEventInfo;// 远程回放信息
	private int showPanelSwitch;
	private boolean showPtzLand;

	@Override
	public void onClick(View btn) {
		// While the device is offline, a click is swallowed unless the connection status is one of
		// the listed codes or the button is back. A swallowed click shows a toast and the progress
		// bar and starts a reconnect instead.
		LogHelper.d(" mDevice.connectionStatus :" + mDevice.connectionStatus);
		if (mDevice != null) {
			if (mDevice.offline == true
					&& mDevice.connectionStatus != 0
					&& (mDevice.connectionStatus != 8)
					&& (mDevice.connectionStatus != -1)
					&& (mDevice.connectionStatus != 12)
					&& (mDevice.connectionStatus != 11)
					&& (mDevice.connectionStatus != 0x00ffffe)
					&& (R.id.left_ll != btn.getId())) {
				ToastUtils.showShort(this, R.string.MyCameraStringMix_SheBeiLianJieZhuangTaiYCQSHZS);
				mProgressBar.show();
				super.reConnectDevice(mDevice);
				return;
			}

		}
		switch (btn.getId()) {
		// Has no break, so it falls through and behaves exactly like the back button.
		case R.id.door_lock_up_iv: // 硬件锁 上

		case R.id.left_ll:
			if (isHorizontal) {
				System.gc();
				if (MyActivityMix_UbiaApplication.isTVPlatform){
					finishMyActivity();
				} else {
					// Asking for portrait and then sensor forces the turn back to portrait and
					// then lets the sensor rotate freely again. Keeping only the portrait request
					// would lock the screen in portrait.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			} else {
				finishMyActivity();
			}
			break;

		case R.id.day_ir:
			// IR buttons map to modes 2 (day), 1 (night) and 0 (auto). Each sets the local mode,
			// sends it to the device and closes the popup.
			setIRmode(2);
			SetIREnvironment(2);
			mPopupWindowSetting.dismiss();
			break;

		case R.id.live_other_choose_fl:
			// On Kaansky builds this button records video instead of opening the extra panel.
			if (UIFuntionUtil.useKannSky()) {
				saveVideo();
			} else {
				showOtherPanel(!isShowOtherPanel);
			}
			break;
		case R.id.night_ir:
			setIRmode(1);
			SetIREnvironment(1);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.auto_pir:
			setIRmode(0);
			SetIREnvironment(0);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.bitAlarmSoundSwitch_change_rl:
			if (super.checkisManager(mDevice)) {
				if (mDevice.online) {
					if (isGetSuccess) {

						setbAlarmSoundSwitch();
					} else {
						showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
					}
				} else {
					showToast(R.string.MyCameraStringMix_DangQianSheBeiBuZaiX);
				}
			}
			break;
		case R.id.music_fl: {
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				// Devices with a fingerprint lock use this button to open the lock through the
				// security password dialog. Others open the music screen.
				if (mDevice.getFgSupportDbFpLock() == 1) {
					if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
						isOpenSmartLock = true;
						isEnterDeviceIpcSettingActivity = false;
						showOpenLockSecurityPasswordDialog();
					}
				} else {
					Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
					intent.putExtra("device_uid", mDevUID);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent(this, MyActivityMix_BlueToothMusicActivity.class);
				intent.putExtra("device_uid", mDevUID);
				startActivity(intent);
			}
			break;
		}
		case R.id.kaansky_landscape_jingbao_rel:
			findViewById(R.id.timelineView).setVisibility(View.GONE);
			if (kaansky_jingbao_root_ll != null) {
				if (kaansky_jingbao_root_ll.getVisibility() == View.VISIBLE) {
					kaansky_jingbao_root_ll.setVisibility(View.GONE);
				} else {
					kaansky_jingbao_root_ll.setVisibility(View.VISIBLE);
				}
			}
			break;
		case R.id.kaansky_jingbao_rel:
			panelSwitch(106);
			break;
		case R.id.led_semaphore_rel:
			// Sends 1 or 0 from isOpenLedSemaphore. The flag itself is not changed here.
			if (isOpenLedSemaphore) {
				CPPPPIPCChannelManagement.getInstance().setLedSemaphore(mDevice.UID, 1);
			} else {
				CPPPPIPCChannelManagement.getInstance().setLedSemaphore(mDevice.UID, 0);
			}
			break;
		case R.id.live_soundtrigger_mode_rel:
			panelSwitch(108);
			break;
		case R.id.live_camera_iv:
		case R.id.live_camera_fl:
		case R.id.live_camera_fl2:
			savePhoto();
			break;
		case R.id.live_video_fl:
			saveVideo();
			break;
		// Changing quality is refused while recording or when there is no recorder. The button ids
		// map to channels 0 (HD), 1 (VGA), 2 (1080p) and 250 (auto).
		case R.id.pop_vga_fl:
			if (recodeHelper != null && recodeHelper.isSavingVideo() == false) {
				channelSel(1);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_1080p_fl:
			if (recodeHelper != null && recodeHelper.isSavingVideo() == false) {
				channelSel(2);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_hd_fl:
			if (recodeHelper != null && recodeHelper.isSavingVideo() == false) {
				channelSel(0);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_auto_fl:
			if (recodeHelper != null && recodeHelper.isSavingVideo() == false) {
				channelSel(250);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
			case R.id.return_ll:
				functionGL.setVisibility(View.VISIBLE);
				live_preset_panel_ll.setVisibility(View.GONE);
				hd_vga_rel.setVisibility(View.VISIBLE);
				if (UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportFullView() != 1) {
					//为了满足鱼眼的不在此处加背景色，因此加判断条件
					if (hd_vga_rel != null) {
						hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
					if (return_rel != null) {
						return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
                }
				return_rel.setVisibility(View.GONE);
				live_playback_panel_ll.setVisibility(View.GONE);
				// Playback is ended only when the playback panel was open. Otherwise the live
				// stream keeps running.
				if (showPanelSwitch == 102 || isShowPlayBackPanel) {
					isShowPlayBackPanel = false;
					backToLive();
					initKeeperLivePlusData();
				}
				if (UIFuntionUtil.isKeeperplus() && mLiveFunctionAdapter != null) {
					mLiveFunctionAdapter.notifyDataSetChanged();
				}
				// -1 marks that no panel is open, and the other branches compare against it.
				showPanelSwitch = -1;
				break;
		case R.id.add_preset_ll:
			// The device holds at most 10 presets, so the add dialog is not opened once that many
			// exist.
			if (presetList.size() >= 10) {
				ToastUtils.showLong(MyActivityMix_LiveViewYLianIPCActivity.this,
						getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
				return;
			}
			showAddPresetDialog();
			break;
		case R.id.live_btn_dat_cloud_press_img: {
			DeviceInfo device = mDevice;
			if (device != null) {
				Bundle bundle1 = new Bundle();
				bundle1.putString("dev_uid", device.UID);
				bundle1.putString("dev_uuid", device.UUID);
				bundle1.putString("dev_nickName", device.nickName);
				bundle1.putString("conn_status", device.Status);
				bundle1.putString("view_acc", device.viewAccount);
				bundle1.putString("view_pwd", device.viewPassword);
				bundle1.putInt("camera_channel", device.channelIndex);

				Intent intent = new Intent();
				intent.putExtras(bundle1);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.setClass(MyActivityMix_LiveViewYLianIPCActivity.this,
						CloudSaveVideoListActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		}
		case R.id.lock_more_iv: {

			Intent intent1 = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("dev_uuid", mDevice.UUID);
			bundle.putString("dev_uid", mDevice.UID);
			intent1.putExtras(bundle);
			intent1.setClass(MyActivityMix_LiveViewYLianIPCActivity.this,
					MyActivityMix_DeviceIpcSettingActivity.class);
			startActivityForResult(intent1, 1113);
			break;
		}
		case R.id.show_ptz_show_tv:
			show_preset_view = false;
			setPresetPanelView();
			break;
		case R.id.show_preset_show_tv:
			show_preset_view = true;
			setPresetPanelView();
			break;
		case R.id.edit_init_pwd_img:
			showEditInitPwdDialog(mDevice);
			break;
		case R.id.vr_mode_gray_iv:
			// The surface mode does not change while the progress bar is showing.
			if (mProgressBar != null && mProgressBar.isShowing()) {
				return;
			}
			if (monitorGlview != null) {
				monitorGlview.changeSurfaceMode();
			}
			break;
		case R.id.fullview_change_img:
		case R.id.right_image2:
			LogHelper.d("fullview_change_img  mDevice.getInstallmode():" + mDevice.getInstallmode());
			// Toggles the install mode between 4 and 2 and passes it to the GL view. Any other
			// mode is left unchanged, and only the icons are refreshed.
			if (mDevice.getInstallmode() == 4) {

				changePutmodeFilp(2);
				if (monitorGlview != null) {
					monitorGlview.setCameraPutModel(mDevice.getInstallmode());
				}
			} else if (mDevice.getInstallmode() == 2) {
				changePutmodeFilp(4);
				if (monitorGlview != null) {
					monitorGlview.setCameraPutModel(mDevice.getInstallmode());
				}
			}
			if (mDevice.getInstallmode() == 4) {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else {
				right_image2.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
			if (UIFuntionUtil.isKeeperplus() && fullview_change_img != null) {
				if (mDevice.getInstallmode() == 4) {
					fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
				} else {
					fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
				}
			}
			break;
		case R.id.live_ptz_vertical_fl:
			showPtzLand = !showPtzLand;
			if (showPtzLand) {
				if (mycircle != null) {
					if (mDevice.getFgSupportMotor() != 1 && !UIFuntionUtil.monitorMovePicture()) {
						mycircle.setVisibility(View.GONE);
					} else {
						mycircle.setVisibility(View.VISIBLE);
					}
				}
				image_control_rlayout.setVisibility(View.VISIBLE);
			} else {
				image_control_rlayout.setVisibility(View.GONE);
			}
			break;
		case R.id.live_regulate_vertical_fl:
		case R.id.live_regulate_vertical_rl:

			// On Keeperplus, and on doorbell calls that use the calling view, one tap cycles the
			// stream instead of opening the popup. From streamType 1 it goes to 2 if the device
			// supports 1080p, otherwise to 0. From any other value it goes to 1.
			if ((UIFuntionUtil.isKeeperplus() || (isDoorBellLive && UIFuntionUtil.showCallingViewLive()))) {
				if (mDevice.getFgSupport1080p() == 1) {
					if (streamType == 1) {
						channelSel(2);
					} else {
						channelSel(1);
					}
				} else {
					if (streamType == 1) {
						channelSel(0);
					} else {
						channelSel(1);
					}
				}
				return;
			}

			if (mPopupWindowSetting == null) {
				initSettingPopupWindow();
			}
			MyCamera tempMyCamera = CPPPPIPCChannelManagement.getInstance()
					.getexistCamera(mDevUID);
			// While the timeline is playing back, the live stream is stopped and StartisIFrame is
			// set, so quality cannot change. The toast is skipped on Kaansky-only builds.
			if (tempMyCamera != null && !tempMyCamera.isStartLiveStream()
					&& StartisIFrame) {
				if (!UIFuntionUtil.isOnlyKaansky()) {
					showToast(getString(R.string.MyCameraStringMix_ZhengZaiShiJianZhouHuiFQXXZHDZB));
				}
				return;

			}
			// The popup width is a share of the screen width. On a 1080 px screen that is 270 px
			// (1/4), 216 px with PTZ, zoom or focus and no full view (1/5), and 120 px in
			// landscape (1/9).
			mPopViewSettingWidth = nowScreenWidth / 4;
			if (mDevice != null && (mDevice.getFgSupportPreset() == 1
					|| mDevice.getFgSupportMotor() == 1 || UIFuntionUtil.monitorMovePicture()
					|| mDevice.getFgSupportAutoFocus() == 1
					|| UIFuntionUtil.showDigitalZoomView(mDevice.fgDisableDigitalZoom))) {
				if (mDevice.getFgSupportFullView()!=1)
				{
					mPopViewSettingWidth = nowScreenWidth / 5;
				}
			}
			if (isHorizontal) {
				mPopViewSettingWidth = nowScreenWidth / 9;
				int popWidth = 120;
				// 判断当前手机的屏幕尺寸大小
				if (screenHeight < 1300) {
					popWidth = btn.getHeight() * 2;
				} else {
					popWidth = btn.getHeight() * 2;
				}
				if (mDevice != null) {
					if (mDevice.getFgSupport1080p() == 1) {
						popWidth = btn.getHeight() * 3;
					}
				}
				// Later branches can set the height again, so the last setHeight call wins. Height
				// is counted in button heights: two rows, or three when the 720p and 1080p entries
				// are both shown.
				mPopupWindowSetting.setHeight(popWidth);
			}
			if (UIFuntionUtil.isKeeperplus()) {
				mPopupWindowSetting.setWidth(btn.getWidth());
			} else {
				mPopupWindowSetting.setWidth(mPopViewSettingWidth);
			}

			int[] location = new int[2];
			btn.getLocationOnScreen(location);
			if (mDevice != null) {
				if (mDevice.getFgNoSupport720P() == 0) {
					pop_hd_fl.setVisibility(View.VISIBLE);
				} else {
					pop_hd_fl.setVisibility(View.GONE);
					mPopupWindowSetting.setHeight(btn.getHeight() * 2);
				}
			}
			if (mDevice != null) {
				if (mDevice.getFgSupport1080p() == 1) {
					pop_1080p_fl.setVisibility(View.VISIBLE);

					// For these company and build codes the 720p entry is always hidden when 1080p
					// is supported, whatever getFgNoSupport720P says.
					if (companyCode.equals("16") || companyCode.equals("12")
							|| "31".equals(companyCode) || "30".equals(companyCode)
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("33")
							|| "42".equals(MyActivityMix_UbiaApplication.versionNameSub)
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("37")
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("38")
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("39")
							|| MyActivityMix_UbiaApplication.versionNameSub.equals("36")
							|| "20".equals(companyCode) || companyCode.equals("27")
							|| companyCode.equals("13")) {
						pop_hd_fl.setVisibility(View.GONE);
						mPopupWindowSetting.setHeight(btn.getHeight() * 2);
					} else {
						if (mDevice != null) {
							if (mDevice.getFgNoSupport720P() == 0) {
								pop_hd_fl.setVisibility(View.VISIBLE);
								mPopupWindowSetting.setHeight(btn.getHeight() * 3);
							} else {
								pop_hd_fl.setVisibility(View.GONE);
								mPopupWindowSetting.setHeight(btn.getHeight() * 2);
							}
						}
					}

				} else {
					pop_1080p_fl.setVisibility(View.GONE);
					mPopupWindowSetting.setHeight(btn.getHeight() * 2);
				}
			}


			// The popup sits directly above the button. Its y is the button top minus the popup
			// height. The status bar height is taken off x in landscape and off y in portrait.
			// Example: a button top at 1800 with three 120 px rows gives 1440 minus the bar
			// height.
			int stateBarHeight = NotchScreenUtil.getDeviceBrandHeight(this);
			if(isHorizontal) {
				mPopupWindowSetting.showAtLocation(btn, Gravity.NO_GRAVITY,
						location[0] - stateBarHeight,
						location[1] - mPopupWindowSetting.getHeight());
			}else {
				mPopupWindowSetting.showAtLocation(btn, Gravity.NO_GRAVITY,
						location[0],
						location[1] - mPopupWindowSetting.getHeight() - stateBarHeight);
			}
			break;
		case R.id.live_sound_vertical_fl:
		case R.id.live_sound_vertical_rl:
			MyCamera myCamera = CPPPPIPCChannelManagement.getInstance()
					.getexistCamera(mDevUID);
			// During timeline playback the sound button switches playback audio instead of live
			// audio.
			if (myCamera != null && !myCamera.isStartLiveStream()
					&& StartisIFrame) {
				if (IsmVoiceComeFromDev) {
					// Cleared when the user turns listening off, so audio is not restored on its
					// own later.
					LastIsListen = false;
					StopAllSpeak();
				} else {
					StartPlaybackAudio();
				}
				return;
			}
			if (IsmVoiceComeFromDev) {
				LastIsListen = false;
				StopAudio();
			} else {
				StartAudio();
				// A duplex-capable device gets a toast after listening starts.
				if (mDevice.getFgSupportAudioDuplex() != 0) {

					showToast(R.string.MyCameraStringMix_SheBeiZhiChiShuangGongDJ);
				}
			}
			break;
		case R.id.kaansky_jingdi_fl:
			CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 3);
			break;
		case R.id.kaansky_deng_fl:
			CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 4);
			break;
		case R.id.kaansky_stop_fl:
			CPPPPIPCChannelManagement.getInstance().setPirInformation(mDevUID, "", -1, 5);
			break;
		case R.id.full_screen_iv:
		case R.id.live_amplify_vertical_rl:
		case R.id.live_amplify_vertical_fl:
			System.gc();
			// From landscape, go to portrait and then back to sensor, the same as the back button.
			// From portrait, lock to landscape.
			int requestOrientation = 0;
			if (isHorizontal) {
				requestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				setRequestedOrientation(requestOrientation);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else {
				requestOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				setRequestedOrientation(requestOrientation);
			}
			break;
		case R.id.live_privacy_mode_rel:
			if (super.checkisManager(mDevice)) {
				// In private mode the password dialog is the way out. Outside it, devices whose
				// p2p version requires a password go through the same dialog.
				if (isPrivateMode) {
					showPrivacyPwdDialog();
				} else {
					if (UIFuntionUtil
							.usePrivateViewWithPassword(mDevice.getP2pVersion())) {
						showPrivacyPwdDialog();
					} else {
						mProgressBar.show();
						// The explanatory dialog is shown only on the first use in this activity
						// instance. Later taps send private mode 0x02 directly.
						if (!isFirstOpenPrivacyMode) {
							isFirstOpenPrivacyMode = true;
							if (mPrivacyOpenPrivacyDialog != null) {
								mPrivacyOpenPrivacyDialog.showAtLocation(
										findViewById(R.id.rlmonitor),
										Gravity.CENTER, 0, 0);
							} else {
								showFirstOpenPrivacyDialog();
							}
						} else {
							CPPPPIPCChannelManagement.getInstance()
									.setPrivateMode(mDevUID, 0x02);
						}
					}
				}
			}
			break;
		case R.id.live_calendar_vertical_rl:
			// In a doorbell live view this button toggles the playback panel (102) in place of
			// opening playbackUI.
			if (isDoorBellLive) {
				if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
					if (UIFuntionUtil.isSmartLock()) {
						DeviceInfo existDevice = MainCameraFragment
								.getexistDevice(mDevUID);
						// Smart locks with no SD card get an info dialog instead of playback. It
						// is shown only when the activity is focused and not finishing.
						if (existDevice.sdTotal <= 0) {
							if (!isFinishing() && onWindowFocusChanged) {
								ToastUtils.showSDCardInfoDialog(
										MyActivityMix_LiveViewYLianIPCActivity.this,
										title, existDevice);
							}
							return;
						}
					}
					// Panel 102 is the playback panel. Leaving it deselects the icon, clears the
					// panel and returns to live.
					if (showPanelSwitch == 102) {
						live_calendar_vertical_img.setSelected(false);
						live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.tv_color5));
						panelSwitch(-1);
						backToLive();
					} else {
						live_calendar_vertical_img.setSelected(true);
						live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
						if (photo_album_img != null) photo_album_img.setSelected(false);
						if (photo_album_tv != null) photo_album_tv.setTextColor(getResources().getColor(R.color.tv_color5));
						panelSwitch(102);
					}
				}
				return;
			}
			playbackUI();
			break;
		case R.id.live_calendar_vertical_fl:
			String uid = mDevUID;
			if (uid != null) {
				DeviceInfo existDevice = MainCameraFragment.getexistDevice(mDevUID);
				int sdTotalM = existDevice.sdTotal;
				// The panel only switches to timeline playback in landscape. In portrait this
				// button does nothing.
				if (isHorizontal) {
					panelSwitch(102);
					initHorizontalScrollView();
				}
			} else {
				showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
			}
			break;
		case R.id.oss_return_ll:
			if (functionGL != null) {
				functionGL.setVisibility(View.VISIBLE);
			}
			if (oss_msg_lv != null) {
				oss_msg_lv.setVisibility(View.GONE);
			}
			if (oss_msg_ll != null) {
				oss_msg_ll.setVisibility(View.GONE);
			}
			if (live_oss_rel != null) {
				live_oss_rel.setVisibility(View.GONE);
			}
			if (hd_vga_rel != null) {
				hd_vga_rel.setVisibility(View.VISIBLE);
			}
			if (play_back_rel != null) {
				play_back_rel.setVisibility(View.GONE);
			}
			if (right2_tv != null && right2_tv.isShown()) {
				right2_tv.setVisibility(View.GONE);

			}
			if (text_number != null) {
				text_number.setVisibility(View.GONE);

			}
			if (UIFuntionUtil.isKeeperplus() && mDevice.getFgSupportFullView()!=1) {
				if (hd_vga_rel != null) {
					hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
				if (return_rel != null) {
					return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				}
			}
			oss_livefunction_rel.setVisibility(View.GONE);
			mCurEventInfo = null;
			poslast = -1;
			doorbell_time = "";
			// Same rule as for return_ll: leave playback only if a playback panel was active. The
			// event selection and doorbell time are cleared first.
			if (showPanelSwitch == 102 || isShowPlayBackPanel) {
				isShowPlayBackPanel = false;
				backToLive();
				initKeeperLivePlusData();
			}
			showPanelSwitch = -1;
			if (UIFuntionUtil.isKeeperplus() && mLiveFunctionAdapter != null) {
				mLiveFunctionAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.date_ll:
		case R.id.oss_live_time_tv:
		case R.id.playback_date_screen_img:
			showDateDialog();
			break;
		case R.id.oss_date_select_pre_v_ll:
		case R.id.date_select_pre_v_ll:
			// Low-power devices on Keeperplus step through doorbell events by -1 or +1 instead of
			// the SD timeline.
			if (mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
				getDoorBellPlayBackEvents(-1);
			} else {
				isSrollToCurrentTime = true;
				isChangeingDate = true;
				StartisIFrame = false;
				preferisLiving = false;
				// Live stream, audio and talk are stopped before seeking so that live frames do
				// not mix into playback of the new day.
				if (isLiving) {
					CPPPPIPCChannelManagement.getInstance()
							.StopAllPPPPLivestream(mDevUID);
					StopAudio();
					StopTalk();
				}
				int day2 = myHorizontalScrollView.getCurrentDay();
				myHorizontalScrollView.setCurrentDay(day2 - 1);
				// When the scroll view reports a year below 10 after the day change, it is rolled
				// back to the current time before the seek.
				if (myHorizontalScrollView.getCurrentYear() < 10) {
					myHorizontalScrollView.rockBackToCurrentTime();
				}

				CPPPPIPCChannelManagement.getInstance().SeekBitMapPlayBack(
						mDevUID,
						myHorizontalScrollView.getToadyStartTime(),
						0L, bReqSerial++, bPlayType);

				// The day, month and year fields are copied from the scroll view only after the
				// seek, and getTimeLineBitmap then loads that day.
				day = myHorizontalScrollView.getCurrentDay();
				month = myHorizontalScrollView.getCurrentMonth();
				year = myHorizontalScrollView.getCurrentYear();
				getTimeLineBitmap();
			}
			break;
		case R.id.oss_date_select_next_v_ll:
		case R.id.date_select_next_v_ll:
			if (mDevice.isLowPowerDevice && UIFuntionUtil.isKeeperplus()) {
				getDoorBellPlayBackEvents(1);
			} else {
			isSrollToCurrentTime = true;
			isChangeingDate = true;
			StartisIFrame = false;
			preferisLiving = false;
			if (isLiving) {
				CPPPPIPCChannelManagement.getInstance()
						.StopAllPPPPLivestream(mDevUID);
				StopAudio();
				StopTalk();
			}
			int day2 = myHorizontalScrollView.getCurrentDay();
			myHorizontalScrollView.setCurrentDay(day2 + 1);
			// Same step as for the previous day, but forward.
			if (myHorizontalScrollView.getCurrentYear() < 10) {
				myHorizontalScrollView.rockBackToCurrentTime();
			}
			CPPPPIPCChannelManagement
					.getInstance()
					.SeekBitMapPlayBack(mDevUID,
							myHorizontalScrollView
									.getToadyStartTime(),
							0L, bReqSerial++, bPlayType);

			day = myHorizontalScrollView.getCurrentDay();
			month = myHorizontalScrollView.getCurrentMonth();
			year = myHorizontalScrollView.getCurrentYear();
			getTimeLineBitmap();
			}
			break;
		case R.id.lock_open_iv:
		case R.id.lock_open_iv_rl:
			if (mDevice != null && mDevice.getFgSupportDbFpLock() == 1) {
				isOpenSmartLock = true;
				isEnterDeviceIpcSettingActivity = false;
				showOpenLockSecurityPasswordDialog();
			}
			break;
		// Flip values are 0 normal, 1 rotate, 2 mirror and 3 mirror plus rotate, following the
		// button ids.
		case R.id.pop_rotate_fl:
			SetVideoFlip(1);
			break;
		case R.id.pop_mirror_fl:
			SetVideoFlip(2);
			break;
		case R.id.pop_mirror_rotate_fl:
			SetVideoFlip(3);
			break;
		case R.id.pop_normal_fl:
			SetVideoFlip(0);
			break;
		// Environment values are 2 outdoor, 0 indoor 50 and 1 indoor 60, following the button ids.
		case R.id.pop_outdoor_fl:
			SetViedoEnvironment(2);
			break;
		case R.id.pop_indoor50_fl:
			SetViedoEnvironment(0);
			break;
		case R.id.pop_indoor60_fl:
			SetViedoEnvironment(1);
			break;
		case R.id.popup_create_group_create_d:
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		case R.id.button_in_1:
			popupWindow_in.dismiss();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;
		case R.id.button_in_2:
			popupWindow_in.dismiss();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			break;

		case com.libs.R.id.title:
            if (!PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false)) {
                return;
            }
            long _time = new Date().getTime();
            // Debug-only gesture. A second tap on the title within 1000 ms of the first toggles
            // PTZ auto mode, sending 1 to turn it on and 6 to turn it off.
            if ((_time - mBackPressTime) > 1000) {
                mBackPressTime = _time;
            } else if ((_time - mBackPressTime) < 1000) {
                int optionValue = 0;
                if (!isPTZAuto) {
                    optionValue = 1;
                } else {
                    optionValue = 6;
                }
                isPTZAuto = !isPTZAuto;
                CPPPPIPCChannelManagement.getInstance().setPTZControl(mDevice.UID, optionValue);
            }
			break;
		case R.id.trigger_enable_iv:
			// Sends the opposite of the current trigger_enable, then asks for the trigger info
			// again so the shown state comes from the device.
			CPPPPIPCChannelManagement.getInstance()
					.setTriggerSoundInfoEnable(mDevUID, 0,
							(trigger_enable ? 0 : 1));
			CPPPPIPCChannelManagement.getInstance().getTriggerSoundInfo(
					mDevUID, 0xaa);
			break;
		case R.id.trigger_mode1_tv:
			// mTriggerAlarmCtrlInfo holds three entries, indexes 0 to 2, one for each trigger mode
			// row.
			mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
			showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
			break;
		case R.id.trigger_mode2_tv:
			mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
			showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
			break;
		case R.id.trigger_mode3_tv:
			mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
			showSoundTriggerDialo(mTriggerAlarmCtrlInfoEdit.getbTriggerType());
			break;
		case R.id.trigger_mode1_time_tv:
			// The entry index is set for editing before the time dialog opens for that row.
			setEditTriggerSoundInfo(0);
			mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[0];
			showChangeTimeDialog(trigger_mode1_time_tv);
			break;
		case R.id.trigger_mode2_time_tv:
			setEditTriggerSoundInfo(1);
			mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[1];
			showChangeTimeDialog(trigger_mode2_time_tv);
			break;
		case R.id.trigger_mode3_time_tv:
			setEditTriggerSoundInfo(2);
			mTriggerAlarmCtrlInfoEdit = mTriggerAlarmCtrlInfo[2];
			showChangeTimeDialog(trigger_mode3_time_tv);
			break;
		case R.id.autoptz_iv:
		case R.id.autoptz_fl:
			// Sends the opposite of the cruise flag and updates the image straight away.
			// getSettingInfomation then refreshes the device flags, which are not changed here.
			CPPPPIPCChannelManagement.getInstance().setDevicePTZAuto(
					mDevUID, (mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1));
			setAudoPtzImg((mDevice.getFgPtzCuriseEnable() == 1 ? 0 : 1));
			CPPPPIPCChannelManagement.getInstance().getSettingInfomation(
					mDevUID);
			break;
		case R.id.right_image:
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				if (!super.checkisManager(mDevice)) {
					return;
				}
				isGlobalRef = false;
				if (mDevice != null) {

					// The alarm toggle is for managers only. It updates the local flag, the
					// database, the notification tag, the icon and the device setting together.
					if (mDevice.isAlarm == true) {// 关闭
						mDevice.isAlarm = false;

						DatabaseManager.getInstance().updateIsHarassment(mDevice.UID, 0);
						// Removing the notification tag is skipped for low-power devices. Adding
						// it happens for every device.
						if(!mDevice.isLowPowerDevice)
						{
							NotificationTagManager.getInstance().removeTag(mDevice.UID);
						}
						rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);
						CPPPPIPCChannelManagement.getInstance().setNoteInfo( mDevice.UID, 253, 0);
					} else {// 开启
						mDevice.isAlarm = true;
						DatabaseManager.getInstance().updateIsHarassment(mDevice.UID, 1);
						NotificationTagManager.getInstance().addTag(mDevice.UID);
						rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_on);
						CPPPPIPCChannelManagement.getInstance().setNoteInfo(mDevice.UID, 253, 1);
					}
				}
				break;
			}
			EditCamera();
			break;
		case R.id.right_image3: {
			if (UIFuntionUtil.useUnCludeKeeperView()) {
				// Builds with versionNameSub "13" open the settings screen here instead of editing
				// the camera.
				if (MyActivityMix_UbiaApplication.getInstance().getVersionNameSub().equals("13")) {
					Intent intent1 = new Intent();
					Bundle bundle = new Bundle();
					bundle.putString("dev_uuid", mDevice.UUID);
					bundle.putString("dev_uid", mDevice.UID);
					intent1.putExtras(bundle);
					intent1.setClass(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_DeviceIpcSettingActivity.class);
					startActivityForResult(intent1, 1113);
					break;
				}
				try {
					if (mDevice != null) {
						// Posted 500 ms later, so this write goes out after the Wi-Fi list and IP
						// queries sent just below it.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								CPPPPIPCChannelManagement.getInstance().Write433Data(mDevUID, 0x210a,
										AVIOCTRLDEFs.SMsg_SENSOR_ALARM_TUTK_EDIT_INFO_STRUCT.parseContent(7, 0, 0, 0,
												Packet.intToByteArray_Little(0)),
										16);
							}
						}, 500L);

						CPPPPIPCChannelManagement.getInstance().GetListWifiAp(mDevUID);
						CPPPPIPCChannelManagement.getInstance().getDevIpAndType(mDevice.UID);
					}
				} catch (Exception e) {
				}
				EditCamera();
				break;
			}
			Intent intent = new Intent(MyActivityMix_LiveViewYLianIPCActivity.this, MyActivityMix_BlueToothMusicActivity.class);
			intent.putExtra("device_uid", mDevUID);
			startActivity(intent);
			break;
		}
		case R.id.actionsetting_img: {
			Intent unitentionsetting = new Intent();
			Bundle bundle_seting = new Bundle();
			bundle_seting.putString("uid", mDevice.UID);
			unitentionsetting.putExtras(bundle_seting);
			unitentionsetting.setClass(this, MyActivityMix_TempertureWorkModeActivity.class);
			startActivity(unitentionsetting);
			break;
		}
		default:
			break;
		}
	}

}
