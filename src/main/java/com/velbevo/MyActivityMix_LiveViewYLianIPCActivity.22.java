package com.velbevo;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.baidu.push.WANStreamInterface;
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
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.StringUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

/**
 * Live view screen for one device. It builds the title bar and toolbar from the current device,
 * orientation, recording and audio state, and it serves as the listener for the many stream,
 * audio, timeline and gesture callbacks it implements.
 */
public class MyActivityMix_LiveViewYLianIPCActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
        IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, CallbackTimeSecListener,
        BridgeService.PlayInterface, AudioEncoder.AudioRecordResult,
        BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,
        TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,
        PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener,View.OnTouchListener,
        AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,WANStreamInterface {
	private TextView title;
	private DeviceInfo mDevice;
    int PPPP_MODE;
	private boolean isHorizontal;
	private ImageView saveImage_iv;     // 截图
	private int streamType;             // 图像清晰度
	private ImageView full_screen_iv; // 全屏按钮
	private boolean isDoorBellLive = false;
	private String mDevUID;

	private boolean IsmVoiceComeFromDev;// 语音从机器过来的
	private boolean IsmVoiceGotoDev;    // 语音到机器去
	private ImageView live_sound_vertical_iv;// 声音按钮
	private ImageView live_video_iv;// 视频按钮
	private ImageView live_loudspeaker_iv;// 语音按钮
	private ImageView live_speaker_iv;
	private View space_view;
	private TextView live_regulate_tv;
	private ImageView back;
	private ImageView voice_state;
	RecordHelperMp4v2 recodeHelper;
	private Animation myAnimation_Scale;
	private LinearLayout live_setting_panel_ll;
	private boolean isEnterDeviceIpcSettingActivity = false;// 是否进入ipc设备设置
																// activity
	private boolean isOpenSmartLock; // 如果设备是智能门锁需要输安全密码进入门锁设置界面

	private String companyCode;

	private ImageView live_video_img, pane_viedo_playback_iv, photo_album_img,
			music_img, fullview_change_img, right_image2,
			rightIco, rightIco3;

	private TextView text_relay;
	RelativeLayout control_bottom_new;

	private boolean isOneShow;
	private RelativeLayout syn_device_time_rel;

	private DeviceSettingOnClick mDeviceSettingOnClick;

	private boolean isGetSuccess;

	/**
	 * Reads mDevice, isHorizontal, streamType, companyCode, the two voice flags and recodeHelper,
	 * so these must be set before this runs. mDevice must not be null, because several branches
	 * below use it without a check. Visibility of rightIco and rightIco3 is set again and again,
	 * so the last matching block wins and reordering the blocks changes what shows.
	 */
	private void initView() {

		back = (ImageView) findViewById(R.id.back);

		back.setImageResource(R.drawable.image_findmycamera_selector_back_img);
		back.setVisibility(View.VISIBLE);

		title = (TextView) findViewById(com.libs.R.id.title);
		rightIco = (ImageView) findViewById(R.id.right_image);
		rightIco3 = (ImageView) findViewById(R.id.right_image3);
		right_image2 = ((ImageView) findViewById(R.id.right_image2));
		rightIco.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
		rightIco3.setImageResource(R.drawable.image_findmycamera_live_btn_music);
		right_image2.setOnClickListener(this);

		if (space_view != null) {
			if (isHorizontal)
				space_view.setVisibility(View.GONE);
			else
				space_view.setVisibility(View.VISIBLE);
		}
		// 不限制主界面设置按钮
		if (UIFuntionUtil.useUnCludeKeeperView()) {
			rightIco.setVisibility(View.VISIBLE);
			// 直接显示设置按钮
			rightIco3.setImageResource(R.drawable.image_findmycamera_selector_live_setting_img);
            //门铃的移动侦测开关
			rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);
			// The alarm flag chooses between the off and on motion icons. Low-power devices hide
			// the icon whatever the flag says.
			if (!mDevice.isAlarm)
				rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_off);
			else if (mDevice.isAlarm)
				rightIco.setImageResource(R.drawable.image_findmycamera_wise_home_motion_switch_on);
			else {
				rightIco.setVisibility(View.GONE);
			}
			if (mDevice.isLowPowerDevice) {
				rightIco.setVisibility(View.GONE);
			}
		}

		if (UIFuntionUtil.isKeeperplus()) {// 摄像头添加控件
			rightIco.setVisibility(View.GONE);
			rightIco3.setVisibility(View.GONE);
			fullview_change_img = (ImageView) findViewById(R.id.fullview_change_img);
			if (fullview_change_img != null) {
				fullview_change_img.setVisibility(View.VISIBLE);
				fullview_change_img.setOnClickListener(this);

			}

		}
		// 视频工具条
		control_bottom_new = (RelativeLayout) findViewById(R.id.control_bottom_new);

		// 不限制主界面设置按钮
		if (!UIFuntionUtil.useUnCludeKeeperView()) {
			// The music icon shows when the device reports music support or a UART BT flag of 1.
			if (((mDevice != null) && (mDevice.getFgSupportMusicXMLY() == 1))
					|| (mDevice.getgSupportUartBt()==1)) {
				
				rightIco3.setVisibility(View.VISIBLE);
			}else{
				rightIco3.setVisibility(View.GONE);
				
			}
			
			
		} else {
			// In this layout both right icons show only in portrait. Low-power devices still lose
			// rightIco.
			if (!isHorizontal){
				rightIco.setVisibility(View.VISIBLE);
				rightIco3.setVisibility(View.VISIBLE);
			}else{
				rightIco.setVisibility(View.GONE);
				rightIco3.setVisibility(View.GONE);				
			}
			if (mDevice.isLowPowerDevice) {
				rightIco.setVisibility(View.GONE);
			}
		}
		if ("23".equals(companyCode)
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("29")
				|| MyActivityMix_UbiaApplication.versionNameSub.equals("56")) {
			rightIco.setVisibility(View.GONE);
		}
		
		// Landscape hides both right icons here. The call or lock styling and the doorbell block
		// below can still show rightIco again.
		if (isHorizontal) {
			rightIco.setVisibility(View.GONE);
			rightIco3.setVisibility(View.GONE);
		}
		if (mDevice != null) {
			title.setText(mDevice.nickName);
		}

		title.setOnClickListener(this);

		full_screen_iv = (ImageView) findViewById(R.id.full_screen_iv);

		findViewById(R.id.left_ll).setOnClickListener(this);
		rightIco.setOnClickListener(this);
		rightIco3.setOnClickListener(this);
		syn_device_time_rel = (RelativeLayout) findViewById(R.id.syn_device_time_rel);
		if (syn_device_time_rel != null){
			syn_device_time_rel.setOnClickListener(mDeviceSettingOnClick);
		}

		saveImage_iv = (ImageView) findViewById(R.id.saveImage_iv);
		if (saveImage_iv != null) {
			saveImage_iv.setVisibility(View.GONE);
		}

		voice_state = (ImageView) findViewById(R.id.voice_state);
		if (voice_state != null) {
			// The drawable of voice_state must be an AnimationDrawable, or this cast throws. It is
			// started from the pre-draw pass so that it runs once the view is about to draw. The
			// listener stays registered, so start() is called on every frame. Returning true lets
			// each draw go ahead.
			final AnimationDrawable anim = (AnimationDrawable) voice_state
					.getDrawable();
			ViewTreeObserver vto = voice_state.getViewTreeObserver();
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					anim.start();
					return true;
				}
			});
		}



		// Call and landscape lock layouts get a white title over a translucent bar. They force
		// rightIco visible even where it was hidden above.
		if (showSmartLockLandScapeUI() || isShowCallView()){
			title.setTextColor(getResources().getColor(R.color.white));
			RelativeLayout titleFather=((RelativeLayout) findViewById(R.id.title_father));
			titleFather.setBackgroundColor(getResources().getColor(R.color.transparent_color));
            // mutate() gives this background its own state, so the alpha change does not reach
            // other views that share the drawable. An alpha of 100 out of 255 is about 39% opaque.
            titleFather.getBackground().mutate().setAlpha(100);
			back.setImageResource(R.drawable.image_findmycamera_door_screen_back);
			rightIco.setImageResource(R.drawable.image_findmycamera_door_screen_setting);
			rightIco.setVisibility(View.VISIBLE);
		}

		// Display Parameter Controller Button
		live_sound_vertical_iv = (ImageView) findViewById(R.id.live_sound_vertical_iv);
		live_video_iv = (ImageView) findViewById(R.id.live_video_iv);
		live_loudspeaker_iv = (ImageView) findViewById(R.id.live_loudspeaker_iv);
		live_speaker_iv = (ImageView) findViewById(R.id.live_speaker_iv);

		setfull_screen_ivbackgroudn();
		setSpeaking();
		findViewById(R.id.live_regulate_vertical_rl).setOnClickListener(this);
		live_regulate_tv = (TextView) findViewById(R.id.live_regulate_tv);

		// A portrait doorbell takes clicks on the icon itself. Every other case takes them on the
		// surrounding frame.
		if (isDoorBellLive && !isHorizontal) {

			findViewById(R.id.live_camera_iv).setOnClickListener(this);
		} else {
			findViewById(R.id.live_camera_fl).setOnClickListener(this);
		}

		findViewById(R.id.live_video_fl).setOnClickListener(this);

		text_relay = (TextView) findViewById(R.id.text_relay);
		text_relay.setVisibility(View.GONE);

		pane_viedo_playback_iv = (ImageView) findViewById(R.id.pane_viedo_playback_iv);
		photo_album_img = (ImageView) findViewById(R.id.photo_album_img);
		music_img = (ImageView) findViewById(R.id.music_img);
		
		// When a recording is already under way, the recording label and the pressed record icons
		// are restored so the rebuilt view matches it.
		if (recodeHelper != null && recodeHelper.isSavingVideo()) {
			TextView textRecordingView = (TextView) findViewById(R.id.text_recording);
			textRecordingView.setVisibility(View.VISIBLE);
			if (live_video_iv != null) {
				if (UIFuntionUtil.isRecordShowDownLoad()) {
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video_press);

				} else {
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
				}

			}
			
			if (UIFuntionUtil.useKannSky() && live_video_img != null) {
				if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
				}
				live_video_img
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder_press);
			} else if (pane_viedo_playback_iv != null) { // 摄像机回放
				if (isDoorBellLive && !isHorizontal) {
					pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_door_lock_lx_press);
				} else if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong_press);
				}else {
					pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_live_video_press);
				}
			}
		} else {
			TextView textRecordingView = (TextView) findViewById(R.id.text_recording);
			textRecordingView.setVisibility(View.GONE);
			if (live_video_iv != null) {
				if (UIFuntionUtil.isRecordShowDownLoad()) {
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_video);
				} else if(showSmartLockLandScapeUI()){
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);

                }else if(setPortraitLive_Video_iv_img()){
                    live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_icon_video);

                }else {
					live_video_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
				}
			}
			if (UIFuntionUtil.useKannSky() && live_video_img != null) {
				if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
				}
				live_video_img
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_recorder);
			} else if (pane_viedo_playback_iv != null) { // 摄像机回放
				if (isDoorBellLive && !isHorizontal) {
					pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_door_lock_lx);
				} else if (UIFuntionUtil.isKeeperplus() && !isHorizontal) {
					pane_viedo_playback_iv.setImageResource(R.drawable.image_findmycamera_keeperlive_huifang_luxiangzhong);
				}else {
					pane_viedo_playback_iv
							.setImageResource(R.drawable.image_findmycamera_live_video);
				}
			}
		}

		isOneShow = true;

		// 清晰度文字
		if (streamType == 1) {
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_BiaoQing));
		} else if (streamType == 0) {
			live_regulate_tv.setText(getString(R.string.MyCameraStringMix_GaoQing));
		} else if (streamType == 2) {
			live_regulate_tv.setText(StringUtils.getMainStreamChooseTextMP(mDevice));
		}

		// 声音与对讲按钮状态
		if (!IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
			if (UIFuntionUtil.useUnCludeKeeperView() && !isHorizontal) {
				if (isShowCallView()) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
				} else {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
				}
			} else if (!showSmartLockLandScapeUI() && !isShowCallView()) {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			} else {
				live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
				live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
			}
			StopAllSpeak();
		} else {
			if (IsmVoiceComeFromDev && !IsmVoiceGotoDev) {
				if (UIFuntionUtil.useUnCludeKeeperView() && !isHorizontal) {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					} else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
					}
				} else {
					if (!showSmartLockLandScapeUI() && !isShowCallView()) {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					} else {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy0);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					}
					if (live_speaker_iv != null) {
						live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_iv);
					}
				}
			}
			if (!IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				if (UIFuntionUtil.useUnCludeKeeperView() && !isHorizontal) {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
					} else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_mute_off02);
					}
				} else {
					if (!showSmartLockLandScapeUI() && !isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
					} else {
						live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_off);
					}
					if (live_speaker_iv != null) {
						live_speaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_speaker_press_iv);
					}
				}
			}
			if (IsmVoiceComeFromDev && IsmVoiceGotoDev) {
				if (UIFuntionUtil.useUnCludeKeeperView() && !isHorizontal) {
					if (isShowCallView()) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					} else {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_live_btn_cctv_on02);
					}
				} else if (!showSmartLockLandScapeUI() && !isShowCallView()) {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);
					live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
				} else {
					live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_door_screen_mute_on);
					live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_door_lock_yy_10);
				}
			}
		}

		// Grows from nothing to 1.4 times full size around the view's centre. For example, a 100
		// px icon ends at 140 px.
		myAnimation_Scale = new ScaleAnimation((float) 0.0, (float) 1.4,
				(float) 0.0, (float) 1.4, Animation.RELATIVE_TO_SELF,
				(float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
		// The label shows only when ISSHOW_P2PMODE is set: 1 shows P2P, 2 shows RELAY and 3 shows
		// LAN. Any other mode leaves it hidden, as set at line 246.
		PPPP_MODE = CPPPPIPCChannelManagement.getInstance().GetP2Pmode(mDevUID, mDevice.StatusP2Pmode);
		if(MyActivityMix_UbiaApplication.ISSHOW_P2PMODE){
			 if(PPPP_MODE == 2 ){
				text_relay.setVisibility(View.VISIBLE);
            	text_relay.setText("RELAY");
            }else if(PPPP_MODE == 3){
            	text_relay.setVisibility(View.VISIBLE);
            	text_relay.setText("LAN");
            }else if(PPPP_MODE == 1){
            	text_relay.setVisibility(View.VISIBLE);
            	text_relay.setText("P2P");
            }
		}else{
			 text_relay.setVisibility(View.GONE);
        }

		// Doorbell screens hide the right-hand menu icons. This runs near the end, so it overrides
		// the earlier choices, and rightIco stays only when the version sub is "46".
		if (isDoorBellLive) {
			//设置门铃预览界面菜单按钮
            if(MyActivityMix_UbiaApplication.isVersionNameSub("46")){
                rightIco.setVisibility(View.VISIBLE);
            }else{
                rightIco.setVisibility(View.GONE);
            }
			rightIco3.setVisibility(View.GONE);
			right_image2.setVisibility(View.GONE);

		}

        // Temperature views are built when either config flag equals 1.
        if (mDevice.cfg_tp_detect == 1 || mDevice.cfg_pos_dev == 1) {
            initTempratureView();
            initTemperture();
		}
	}

	
	/**
	 * When n is 1, both buttons get the selected background. Any other value gives both the normal
	 * one.
	 */
	private void setbtnbackground(int n,
			Button p1, Button p2) {

		if (n == 1) {
			p1.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
			p2.setBackgroundResource(R.drawable.image_findmycamera_button_selectored);
		} else {
			p1.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
			p2.setBackgroundResource(R.drawable.image_findmycamera_button_selector);
		}

	}

	/**
	 * Without direct settings this opens the in-page panel. With direct settings it opens the
	 * settings screen, and on a smart lock a non-admin must first pass the security password
	 * dialog.
	 */
	private void EditCamera() {
		if (UIFuntionUtil.useDirectSetting() == false) {
			if (!super.checkisManager(mDevice))
				return;

			// This request goes out before the isGetSuccess check, so it is sent even when the
			// method returns early.
			CPPPPIPCChannelManagement.getInstance().GetRecordTimeParam(mDevice.UID,mDevice.recordmode);
			// Until the device info has arrived, the user sees a toast, a fresh fetch is
			// requested, and the panel stays as it is. The user has to tap again.
			if (!isGetSuccess) {
				showToast(R.string.MyCameraStringMix_SheBeiXinXiHuoQuZ);
				CPPPPIPCChannelManagement.getInstance().PPPPGetDevAdvanceInfoCTL(mDevUID);
				return;
			}
			// Landscape never toggles the panel.
			if (isHorizontal)
				return;
			// Code 103 is sent when the panel is hidden and 102 when it is shown.
			if (live_setting_panel_ll.getVisibility() == View.GONE) {
				panelSwitch(103);
			} else {
				panelSwitch(102);
			}
		} else {
            if (UIFuntionUtil.isSmartLock()) { // 进入通用主设置界面
                if (mDevice != null && !mDevice.isAdmin) {
                    isOpenSmartLock = false; //密保进入标志
                    // This flag records that the password dialog should lead on to the settings
                    // screen.
                    isEnterDeviceIpcSettingActivity = true;
					isOpenSmartLock = false;
                    showOpenLockSecurityPasswordDialog();
                } else {
                    enterDeviceIpcSettingActivity();
                }

            } else {
                enterDeviceIpcSettingActivity();
            }
        }
	}

	/**
	 * 进入通用设置界面
	 */
	public void enterDeviceIpcSettingActivity() {
		// isPublic is sent as an int, 1 or 0. liveViewGoSetting goes in the same extras as the
		// bundle. The result comes back under request code 2.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putLong("db_id", mDevice.DBID);
		bundle.putString("dev_uuid", mDevice.UUID);
		bundle.putString("dev_uid", mDevice.UID);
		bundle.putString("view_acc", mDevice.viewAccount);
		bundle.putString("view_pwd", mDevice.viewPassword);
		bundle.putString("dev_nickName", mDevice.nickName);
		bundle.putInt("camera_channel", mDevice.channelIndex);
		bundle.putInt("camera_public", mDevice.isPublic ? 1 : 0);
		intent.putExtras(bundle);
        intent.putExtra("liveViewGoSetting", true);
		intent.setClass(MyActivityMix_LiveViewYLianIPCActivity.this,
						MyActivityMix_DeviceIpcSettingActivity.class);
		startActivityForResult(intent, 2);
	}

}
