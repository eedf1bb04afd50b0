package com.sylato;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.mp4.RecordHelperMp4v2;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.Monitor;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.PresetInfo;
import com.sylato.fragment.MainCameraFragment;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.PreferenceUtil;
import com.sylato.util.SavePhoto;
import com.sylato.util.ToastUtils;
import com.sylato.widget.MyProgressBar;
import com.wise.telravio7.R;
import java.util.Date;
import java.util.List;

/**
 * Live view for one NVR channel (mNvrChannel) of device mDevUID; handles playback, audio, talk,
 * snapshots, stream quality and the settings and preset popups.
 */
public class MyActivityMix_LiveViewNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,
        GestureDetector.OnGestureListener, View.OnClickListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult 
{
	public static Handler goEventHandler;
	private String mDevUID;
	private int mNvrChannel;
	private DeviceInfo mDevice = null;
	private int streamType = 2;
	private List<PresetInfo> presetList;

	private View mPopViewSetting;
	private PopupWindow mPopupWindowSetting;
	private FrameLayout pop_vga_fl, pop_hd_fl, pop_normal_fl,
	pop_rotate_fl, pop_mirror_fl, pop_mirror_rotate_fl, pop_indoor50_fl,
	pop_indoor60_fl, pop_outdoor_fl, auto_pir, day_ir, night_ir;

	int videoflips = 0, envmode = 0, motionsensitivity = 0, alarmmode = 0;
	int recordmode = 0, sdtotal = 0, sdfree = 0;
	TextView notify_mode, motion_level, record_mode, sd_size;
	private boolean isSupportPreset = false;
	PopupWindow presetPop;
	private MyProgressBar mProgressBar;

	private ImageView clarity_iv;
	private TextView clarity_tv;
	private ImageButton microphone_ib;
	private ImageView play_iv;
	private TextView play_tv;
	private ImageView volume_iv;
	private TextView volume_tv;
	private PopupWindow popupWindow_group_d;
	private PopupWindow popupWindow_in;

	private boolean isHorizontal = false;
	private boolean isPlaying = false;
	private long mBackPressTime = 0L;
	private boolean isPTZAuto = false;
	private boolean IsmVoiceComeFromDev = false;
	private boolean IsmVoiceGotoDev = false;
	private Monitor monitor = null;
	boolean LastIsListen = false;
	private boolean isOneShow = true;

	/**
	 * mPopViewSetting must be inflated before this runs; every option in the settings popup is
	 * routed to onClick.
	 */
	private void initSettingPopupWindowView() {
		pop_vga_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_vga_fl);
		pop_vga_fl.setOnClickListener(this);
		pop_hd_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_hd_fl);
		pop_hd_fl.setOnClickListener(this);

		pop_normal_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_normal_fl);
		pop_normal_fl.setOnClickListener(this);
		pop_rotate_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_rotate_fl);
		pop_rotate_fl.setOnClickListener(this);
		pop_mirror_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_mirror_fl);
		pop_mirror_fl.setOnClickListener(this);
		pop_mirror_rotate_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_mirror_rotate_fl);
		pop_mirror_rotate_fl.setOnClickListener(this);

		pop_indoor50_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_indoor50_fl);
		pop_indoor50_fl.setOnClickListener(this);
		pop_indoor60_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_indoor60_fl);
		pop_indoor60_fl.setOnClickListener(this);
		pop_outdoor_fl = (FrameLayout) mPopViewSetting.findViewById(R.id.pop_outdoor_fl);
		pop_outdoor_fl.setOnClickListener(this);

		day_ir = (FrameLayout) mPopViewSetting.findViewById(R.id.day_ir);
		day_ir.setOnClickListener(this);
		night_ir = (FrameLayout) mPopViewSetting.findViewById(R.id.night_ir);
		night_ir.setOnClickListener(this);
		auto_pir = (FrameLayout) mPopViewSetting.findViewById(R.id.auto_pir);
		auto_pir.setOnClickListener(this);
	}

	private void setUpinfolist() {// 设置设备信息的显示
		LogHelper.i("IOTCamera", "设置设备显示信息！");
		// Each field is filled only when its view exists and its index is inside the string array,
		// so out-of-range device values leave the old text in place.
		if (null != notify_mode) {
			String event[] = getResources().getStringArray(R.array.event_notification);
			if (alarmmode < event.length) {
				notify_mode.setText(event[alarmmode]);
			}
		}
		if (null != motion_level) {
			LogHelper.v("deviceinfo", "motionsensitivity =" + motionsensitivity);
			String motion[] = getResources().getStringArray(R.array.motion_detection);
			// Only values 0 to 4 are used, a fixed range instead of the array length.
			if (motionsensitivity >= 0 && motionsensitivity < 5) {
				motion_level.setText(motion[motionsensitivity]);
			}
		}
		if (null != record_mode) {
			String recordmodes[] = getResources().getStringArray(R.array.recording_mode);
			if (recordmode < recordmodes.length) {
				record_mode.setText(recordmodes[recordmode]);
			}
		}
		if (null != sd_size) {
			if (sdtotal <= 0) {
				sd_size.setText("0 G");
			} else {
				// sdfree and sdtotal are divided by 1000, so 15000 free of 32000 total shows
				// "15.00G/32.00G".
				sd_size.setText(String.format("%.2f", (float) sdfree / 1000.0)
						+ "G/"
						+ String.format("%.2f", sdtotal / 1000.0)
						+ "G");
			}
		}
	}

	/**
	 * Highlights the current videoflips (0 to 3) and envmode (0 to 2) options in blue and clears
	 * the others; other values leave the backgrounds unchanged.
	 */
	private void setPopView() {
		if (videoflips == 0) {
			pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (videoflips == 1) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (videoflips == 2) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (videoflips == 3) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
		}

		if (envmode == 0) {
			pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (envmode == 1) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (envmode == 2) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
		}

	}

	/**
	 * Only updates the highlight and closes the popup; videoflips is not changed here.
	 */
	private void SetVideoFlip(int flip) {
		mPopupWindowSetting.dismiss();
		if (flip == 0) {
			pop_normal_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (flip == 1) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(0);

		} else if (flip == 2) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_mirror_rotate_fl.setBackgroundColor(0);
		} else if (flip == 3) {
			pop_normal_fl.setBackgroundColor(0);
			pop_rotate_fl.setBackgroundColor(0);
			pop_mirror_fl.setBackgroundColor(0);
			pop_mirror_rotate_fl.setBackgroundColor(getResources().getColor(R.color.blue));
		}
	}

	private void SetViedoEnvironment(int modefy) {
		if (modefy == 0) {
			pop_indoor50_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (modefy == 1) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(getResources().getColor(R.color.blue));
			pop_outdoor_fl.setBackgroundColor(0);
		} else if (modefy == 2) {
			pop_indoor50_fl.setBackgroundColor(0);
			pop_indoor60_fl.setBackgroundColor(0);
			pop_outdoor_fl.setBackgroundColor(getResources().getColor(R.color.blue));
		}
		mPopupWindowSetting.dismiss();

	}

	/**
	 * Value 1 highlights night_ir and 2 highlights day_ir, the same mapping onClick passes to
	 * setIRmode.
	 */
	private void SetIREnvironment(int modefy) {
		if (modefy == 0) {
			auto_pir.setBackgroundColor(getResources().getColor(R.color.blue));
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(0);
		} else if (modefy == 1) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(0);
			night_ir.setBackgroundColor(getResources().getColor(R.color.blue));
		} else if (modefy == 2) {
			auto_pir.setBackgroundColor(0);
			day_ir.setBackgroundColor(getResources().getColor(R.color.blue));
			night_ir.setBackgroundColor(0);
		}
		mPopupWindowSetting.dismiss();
	}

	/**
	 * Order matters: lastsnap() is taken before the stream is restarted, and streamType is set
	 * only after the start call and a 500 ms sleep on the calling thread. isOneShow is reset so
	 * the next first frame is handled as new.
	 */
	private void channelSel(int channel) {
		mProgressBar.show();
		mPopupWindowSetting.dismiss();
		lastsnap();
		CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID, channel, mNvrChannel);
		// isPlaying is cleared here even though a stream was just started, so the next play_ll tap
		// sets it to true and starts the stream again instead of stopping it.
		isPlaying = false;
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.streamType = channel;
		isOneShow = true;
	}

	@Override
	public void onClick(View view) {
		LogHelper.v("onTouch", "MotionEvent  onClick");
		switch (view.getId()) {
		case R.id.left_ll:
			// In landscape the back button returns to portrait instead of quitting. Requesting
			// SENSOR right after PORTRAIT forces the flip now and then lets the device sensor
			// decide again.
			if (isHorizontal) {
				System.gc();
				isHorizontal = false;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else {
				quit();
			}

			break;
		case R.id.setting_ll:
		case R.id.right_image:
			EditCamera();
			break;
		case R.id.amplification_ll:
		case R.id.live_amplify_vertical_fl:
			//横竖屏切换
			System.gc();
			if (isHorizontal) {
				isHorizontal = false;
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else if (!isHorizontal) {
				isHorizontal = true;
				// Landscape is locked without a following SENSOR request, so it stays landscape
				// until the user toggles back.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

			break;
		case R.id.clarity_ll:
			// Stream quality cannot change while a recording is being saved; a null recodeHelper
			// also blocks the switch and shows the same toast.
			if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
				// streamType only alternates between 2 and 1 here (2 -> 1, 1 -> 2); any other
				// value leaves the stream and label unchanged.
				if (streamType == 2) {
					channelSel(1);
					clarity_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
					clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_clarity_sd);
				} else if (streamType == 1) {
					channelSel(2);
					clarity_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
					clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_clarity_hd);
				}
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.live_regulate_vertical_fl:
			//高清切换
			if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
				if (streamType == 2) {
					channelSel(1);
					clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_sd_hd);
				} else if (streamType == 1) {
					channelSel(2);
					clarity_iv.setImageResource(R.drawable.image_findmycamera_selector_hd);
				}
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.volume_ll:
			if (IsmVoiceComeFromDev) {
				//静音
				LastIsListen = false;
				StopAudio();
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_mute);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
			} else {
				StartAudio();
				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_sound);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JianTing));
				// With no duplex support (getFgSupportAudioDuplex() == 0), listening and talking
				// exclude each other, so starting one stops the other.
				if (mDevice.getFgSupportAudioDuplex() == 0 && IsmVoiceGotoDev) {
					StopTalk();
				}
			}
			break;
		case R.id.live_sound_vertical_fl:
			//监听
			if (IsmVoiceComeFromDev) {
				LastIsListen = false;
				StopAudio();
			} else {
				StartAudio();
				if (mDevice.getFgSupportAudioDuplex() == 0 && IsmVoiceGotoDev) {
					StopTalk();
				}
			}
			setShowPlan();
			break;
		case R.id.play_ll:
			// isPlaying is flipped first, so the branch below acts on the new state: false stops
			// the stream, true restarts it with the current streamType.
			isPlaying = !isPlaying;
			if (!isPlaying) {
				lastsnap();
				// The stream is stopped and the monitor detached only when both monitor and
				// mDevUID are set; the speaker is stopped and the UI is reset in every case.
				if(monitor != null){	
					if (mDevUID != null) {
						CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID, mNvrChannel);
						monitor.deattachCamera();
					}
				}
				
				StopAllSpeak();

				volume_iv.setImageResource(R.drawable.image_findmycamera_home_btn_downbar_mute);
				volume_tv.setText(getString(R.string.MyCameraStringMix_JingYin));
				play_iv.setImageResource(R.drawable.image_findmycamera_selector_suspended_live);
				play_tv.setText(getString(R.string.MyCameraStringMix_BoFang));

			} else {
				CPPPPChannelManagement.getInstance().StartPPPPLivestreamFromNvr(mDevUID,streamType, mNvrChannel);
				play_iv.setImageResource(R.drawable.image_findmycamera_selector_play_live);
				play_tv.setText(getString(R.string.MyCameraStringMix_ZanTing));
			}
			break;
		case R.id.live_video_fl:
			saveVideo();
			break;
	
		case R.id.playback_ll:
		case R.id.live_calendar_vertical_fl:
			//回看
			if (mDevUID == null || goEventHandler == null) {
				showToast(R.string.MyCameraStringMix_ChaKanShiJianShiBai);
				return;
			}

			DeviceInfo deviceInfo = MainCameraFragment.getexistDevice(mDevUID);
			// sdTotal below zero only shows the SD card dialog; goNext() runs only when sdTotal is
			// exactly 0 or positive.
			if(deviceInfo.sdTotal <= 0){
				ToastUtils.showSDCardInfoDialog(this, null, deviceInfo);
				if(deviceInfo.sdTotal == 0){
					goNext();
				}
			}else{
				goNext();
			}
			break;
		case R.id.microphone_ll:
			//对讲
			if (IsmVoiceGotoDev) {
				StopTalk();
				microphone_ib.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker);
				// LastIsListen restores listening after talk ends if it was on before; the mute
				// buttons clear it so muted audio stays off.
				if (LastIsListen) {
					StartAudio();
				}
			} else {
				StartTalk();
				microphone_ib.setBackgroundResource(R.drawable.image_findmycamera_home_btn_downbar_speaker_press);
				if (mDevice.getFgSupportAudioDuplex() == 0 && IsmVoiceComeFromDev) {
					StopAudio();
				}
			}
			break;
		case R.id.live_loudspeaker_iv:
			//对讲
			if (IsmVoiceGotoDev) {
				StopTalk();
				if (LastIsListen) {
					StartAudio();
				}
			} else {
				StartTalk();
				if (mDevice.getFgSupportAudioDuplex() == 0 && IsmVoiceComeFromDev) {
					StopAudio();
				}
			}
			setPlanShow();
			break;
		case R.id.screenshots_ll:
			//截屏
			if (bitmap != null) {
				// Locks the bitmap so the frame is not replaced while SavePhoto reads it.
				synchronized (bitmap) {
					new SavePhoto(bitmap, mDevice, this, handler).savePhotoToSystem();
					System.gc();
				}
			}
			break;
		case R.id.live_camera_fl:
			//截屏
			if (bitmap != null) {
				synchronized (bitmap) {
					new SavePhoto(bitmap, mDevice, this, handler).savePhotoToSystem();
					System.gc();
				}
			}
			break;
		case R.id.video_ll:
			saveVideoNew();
			break;
		// pop_vga_fl requests stream 2 and pop_hd_fl stream 1, the same values the clarity toggle
		// uses.
		case R.id.pop_vga_fl:
			//低清
			if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
				channelSel(2);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_hd_fl:
			//高清
			if (recodeHelper != null && !recodeHelper.isSavingVideo()) {
				channelSel(1);
			} else {
				showToast(R.string.MyCameraStringMix_ZhengZaiLuXiangZhongQingXTZLX);
			}
			break;
		case R.id.pop_normal_fl:
			SetVideoFlip(0);
			break;
		case R.id.pop_rotate_fl:
			SetVideoFlip(1);
			break;
		case R.id.pop_mirror_fl:
			SetVideoFlip(2);
			break;
		case R.id.pop_mirror_rotate_fl:
			SetVideoFlip(3);
			break;
		case R.id.pop_indoor50_fl:
			SetViedoEnvironment(0);
			break;
		case R.id.pop_indoor60_fl:
			SetViedoEnvironment(1);
			break;
		case R.id.pop_outdoor_fl:
			SetViedoEnvironment(2);
			break;
		// The popup is already dismissed inside SetIREnvironment, so this second dismiss has no
		// further effect.
		case R.id.auto_pir:
			setIRmode(0);
			SetIREnvironment(0);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.night_ir:
			setIRmode(1);
			SetIREnvironment(1);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.day_ir:
			setIRmode(2);
			SetIREnvironment(2);
			mPopupWindowSetting.dismiss();
			break;
		case R.id.right_image2:
			setShowBasicPanel();
			break;
		case R.id.preset_ll:
			if (isSupportPreset == false) {
				showToast(R.string.MyCameraStringMix_BuZhiChiYuZhiWei);
				return;
			}
			setPresetNew();
			break;
	
        case R.id.add_preset_ll:
            // At most 10 presets; when the list already holds 10, the add dialog is not opened.
            if (presetList.size() >= 10) {
                ToastUtils.showLong(this, getString(R.string.MyCameraStringMix_YuZhiWeiGeShuYiDSX));
            } else {
                showAddPresetDialog();
            }
            break;
		case R.id.preset_back_iv:
			if (presetPop != null) {
				presetPop.dismiss();
			}
			break;
		case R.id.popup_create_group_cancel_d:
			popupWindow_group_d.dismiss();
			break;
		case R.id.popup_create_group_create_d:
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			popupWindow_group_d.dismiss();
			break;
		case R.id.button_in_2:
			popupWindow_in.dismiss();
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

		case com.libs.R.id.title:
			// in debug mode a double tap on the title toggles the PTZ action
			if(PreferenceUtil.getInstance().getBoolean("IS_DEBUG_MODEL", false) == false){
				return;
			}
			// Two taps on the title less than 1000 ms apart send a PTZ command; a tap after a
			// longer gap only restarts the timer. A gap of exactly 1000 ms matches neither branch
			// and changes nothing.
			long nowtime = new Date().getTime();
			if (nowtime - mBackPressTime > 1000) {
				mBackPressTime = nowtime;// 初始化
			} else if (nowtime - mBackPressTime < 1000) {
				// Action 1 is sent when isPTZAuto is false and action 6 when it is true, so the
				// same double tap alternates between the two commands.
				int uAction = 1;
				if (isPTZAuto) {
					uAction = 6;
				}
				isPTZAuto = !isPTZAuto;
				CPPPPChannelManagement.getInstance().setPTZControl(mDevice.UID,uAction, mNvrChannel);
			}
			break;
		}
	}
	Bitmap bitmap = null;
	RecordHelperMp4v2 recodeHelper;
}
