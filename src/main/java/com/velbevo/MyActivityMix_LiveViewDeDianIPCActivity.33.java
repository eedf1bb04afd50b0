package com.velbevo;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyCamera;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.bean.EventInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.sylato.widget.SquareLayout;
import com.wise.telravio7.R;

public class MyActivityMix_LiveViewDeDianIPCActivity extends BaseActivity  implements ViewSwitcher.ViewFactory, IRegisterIOTCListener,GestureDetector.OnGestureListener,
View.OnClickListener,BridgeService.PlayInterface,AudioEncoder.AudioRecordResult,BridgeService.CallBack_GSetSystemParmCallbackResult,AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener ,RetrofitRxjavaLogsInterface{
	
	private RelativeLayout return_rel;
	RelativeLayout vr_mode_gray_iv_rl;
	private ImageView saveImage_iv,fullview_change_img;
	private LinearLayout hd_vga_rel;

	private MyCamera mMyCamera;

	private DeviceInfo mDevice;

	public int spvalue;

	private MyProgressBar mProgressBar;

	
	private ImageView online_img, online_img_new;
	
	private boolean isLiving;

	private TextView text_time;

	
	private ImageButton img_control_runrefresh;
	private TextView text_number_new;
	private TextView text_number;
	private TextView ptz_zoom_txt_new;
	private TextView ptz_zoom_txt;

	private boolean isChangeonConfigChange ;
	private LinearLayout.LayoutParams params;
	private boolean willShowH265Monitor;
	private boolean isHorizontal;
	/**
	 * 显示添加设备逻辑图的imageview
	 */
	private ImageView right_image2;


	private boolean isPrivateMode = false;
	private TextView photo_album_tv;
	private ImageView photo_album_img;


	private String companyCode = "";

	private ImageView vr_mode_gray_iv; //VR模式的控件
	private ImageView isvrmode_iv;

	private ImageView live_calendar_vertical_img;

	private TextView live_calendar_vertical_tv;
	/**
	 * 音乐播放 controler*/
	private TextView music_play_time_tv,music_play_alltime_tv;
	private DeviceMusicViewOnClick mDeviceMusicViewOnClick;
	private SeekBar music_play_seekbar, music_voice_seekbar;//音乐播放进度条，设置音量进度条
	private ImageView music_collection_img, music_play_mode_img, play_pause_ok_img, music_voice_img;
	private AlwaysMarqueeTextView music_title;
	private Handler mHandler;
	private GLView monitorGlview;
	private int playMode;
	private EventInfo mCurEventInfo;
	RelativeLayout monitor_rl;
	SquareLayout glview_squareLayout;
	private int showPanelSwitch;
	private ImageView ptz_auto_img;
	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private String mDevUID;
	int[] width;
	float defaultFullRadio;
	float defaultRadio;

	/**
	 * Rebinds the live GL view to the current camera and device. Any view already held is recycled
	 * and detached first, so the old instance stops rendering before the field points at the
	 * freshly looked-up view.
	 */
	public void setMonitorGlview() {
		if (right_image2 != null && UIFuntionUtil.showFindCamInstallMode()) {
			right_image2.setVisibility(View.GONE);
			if (mDevice.getInstallmode() == 4) {
				right_image2 .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
			} else {
				right_image2 .setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
			}
		}
		fullview_change_img= (ImageView) findViewById(R.id.fullview_change_img);
		if (fullview_change_img != null && UIFuntionUtil.isKeeperplus()) {
			fullview_change_img.setVisibility(View.GONE);
				if (mDevice.getInstallmode() == 4) {
					fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_down_360);
				} else {
					fullview_change_img.setBackgroundResource(R.drawable.image_findmycamera_add_icon_equipment_forward_180);
				}
		}
		if (monitorGlview != null) {
			monitorGlview .recycled();
			monitorGlview .deattachCamera();
		}
		monitorGlview = null;
		monitorGlview = (GLView) findViewById(R.id.monitorLayout_glview);
		if (isHorizontal || UIFuntionUtil.isSmartLock()) {
		} else {
			findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.GONE);
		}
		if (monitor_rl != null) {
			monitor_rl = null;
		}
		monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);
		
		if ( glview_squareLayout != null ) {
			glview_squareLayout.setVisibility(View.VISIBLE);
		}
		// The install mode drives both the attach call and the put model. A value of 4 also
		// selects the downward 360 icon above.
		monitorGlview.attachCamera(mMyCamera, mDevice.getInstallmode(),mDevice);
		monitorGlview.setVisibility(View.VISIBLE);
		monitorGlview.setCameraPutModel(mDevice.getInstallmode());
		monitorGlview.receiveFrameData(mDevice.getSnapshot());
		monitorGlview.setIsHorizontal(isHorizontal);
		monitorGlview.setHandle(mHandler);
		// Digital zoom stays enabled unless the device flag is exactly 1. Any other value,
		// including 0, leaves it on.
		if( mDevice.fgDisableDigitalZoom ==1 ) {
			monitorGlview.surportDigitalZoom = false;
		}else{
			monitorGlview.surportDigitalZoom = true;
		}
		if ( vr_mode_gray_iv_rl!= null) {
			vr_mode_gray_iv_rl.setVisibility(View.VISIBLE);
		}
		vr_mode_gray_iv= (ImageView) findViewById(R.id.vr_mode_gray_iv);
		if (vr_mode_gray_iv != null) {
			vr_mode_gray_iv.setOnClickListener(this);
		}
			if(monitorGlview!=null)
			{
				monitorGlview.setVisibility(View.VISIBLE);
				monitorGlview.setMyGLViewTouch(new GLView.GLViewTouch() {
					@Override
					public void ubiaGLViewClick(int cameraPutModel) {

					}
					@Override
					public void ubiaGLViewDoubleClick(int cameraPutModel) {
						if (img_control_runrefresh != null) {
							DeviceInfo dev = mDevice;
							if (ptz_auto_img != null) {
								if (UIFuntionUtil.isKeeperplus()) {
									if (monitorGlview.getRenderer().getSurfaceMode() == 1 && monitorGlview.getRenderer().getCameraPutModel() == 4) {
										ptz_auto_img.setVisibility(View.GONE);
										if (text_time != null) {
											text_time.setVisibility(View.GONE);
										}
									} else {
										ptz_auto_img.setVisibility(View.VISIBLE);
										if (text_time != null) {
											text_time.setVisibility(View.VISIBLE);
										}
										if (UIFuntionUtil.isKeeperplus()) {
											ptz_auto_img.setVisibility(View.VISIBLE);
											if (text_time != null) {
												text_time.setVisibility(View.GONE);
											}
										}
									}
								}
							}
						}
						// Runs after every double-click, so Keeperplus rules still win over the
						// visibility set just above.
						setKeeperPlusView();
					}
				});
				// The camera is attached a second time with put-model 5, which overrides the
				// device install mode passed above. The views are then laid out for that mode:
				// refresh button and time hidden, vertical zoom area shown.
				if (monitorGlview != null) {
					monitorGlview.attachCamera(mMyCamera, 5,mDevice);
					monitorGlview.receiveFrameData(mDevice.getSnapshot());
					if (glview_squareLayout != null) {
						glview_squareLayout.isAuto = false;
						glview_squareLayout.invalidate();
					}
					if (vr_mode_gray_iv_rl != null) {
						vr_mode_gray_iv_rl.setVisibility(View.GONE);
					}
					if (img_control_runrefresh != null) {
						img_control_runrefresh.setVisibility(View.GONE);
					}
					if (text_time != null) {
						text_time.setVisibility(View.GONE);
					}
					RelativeLayout live_amplify_vertical_rl = (RelativeLayout) findViewById(R.id.live_amplify_vertical_rl);
					if (live_amplify_vertical_rl != null) {
						live_amplify_vertical_rl.setVisibility(View.VISIBLE);
					}
				}
			}
	}

	/**
	 * Builds the live or privacy layout for one device. It does nothing when info is null. The GL
	 * view is only rebound when not in privacy mode, and privacy mode detaches and hides it
	 * instead.
	 */
	private void updateVRmodeView(DeviceInfo info) {
		if (info == null) {
			return;
		}

		// Resets the aspect ratios before any resize. defaultRadio 0.618 differs from 9/16 =
		// 0.5625 by more than 0.01, so the 16:9 resize below always applies on this pass.
		defaultFullRadio = 0.8f;
		defaultRadio = 0.618f;
		vr_mode_gray_iv_rl= (RelativeLayout) findViewById(R.id.vr_mode_gray_iv_rl);
		img_control_runrefresh = (ImageButton) findViewById(R.id.img_control_runrefresh);
		if (findViewById(R.id.glview_squareLayout) instanceof SquareLayout) {
			glview_squareLayout = (SquareLayout) findViewById(R.id.glview_squareLayout);
		}
		if (!isPrivateMode) {
			setMonitorGlview();
			willShowH265Monitor = false;
			if (right_image2 != null) {
				right_image2.setVisibility(View.GONE);
			}
			LogHelper.v("LiveViewActivity", "setMonitorGlview  >>>>3");
			isChangeonConfigChange = false;
			if (fullview_change_img != null) {
				fullview_change_img.setVisibility(View.GONE);
			}
			if (monitor_rl != null) {
				monitor_rl = null;
			}
			monitor_rl = (RelativeLayout) findViewById(R.id.monitor_rl);

			if (!isHorizontal) {
				findViewById(R.id.live_amplify_vertical_rl).setVisibility(View.VISIBLE);
				if (vr_mode_gray_iv_rl != null) {
					vr_mode_gray_iv_rl.setVisibility(View.GONE);
				}
				resetMonitorViewHeight(16, 9);
			}
			if (img_control_runrefresh != null) {
				img_control_runrefresh.setVisibility(View.GONE);
			}
			if (text_time != null) {
				text_time.setVisibility(View.GONE);
			}

		}

		if (isPrivateMode) {
			if (saveImage_iv != null) {
				saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
				saveImage_iv.setVisibility(View.VISIBLE);
					LinearLayout unlock_ll = (LinearLayout)findViewById(R.id.unlock_ll);
					if (!UIFuntionUtil.isKeeperplus() && unlock_ll != null) {
						unlock_ll.setVisibility(View.VISIBLE); // keeplus 隐私模式不显示开锁按钮
					}

				if (glview_squareLayout != null) {
					glview_squareLayout.setVisibility(View.GONE);
				}
					if (monitorGlview != null) {
						monitorGlview.deattachCamera();
						monitorGlview.setVisibility(View.GONE);
						// Flags that the monitor must be brought back when privacy mode ends,
						// since the camera was detached here.
						willShowH265Monitor = true;
					}

			}
			if (text_time != null) {
				text_time.setVisibility(View.GONE);
			}

			resetMonitorViewHeight(16, 9);
		} else {
			if (saveImage_iv != null) {
				saveImage_iv.setBackgroundResource(R.drawable.image_findmycamera_live_pics_cctv_bg_privacy);
				saveImage_iv.setVisibility(View.GONE);
				LinearLayout unlock_ll = (LinearLayout)findViewById(R.id.unlock_ll);
				if (unlock_ll != null) {
					unlock_ll.setVisibility(View.GONE);
				}
			}

		}
		// Called last so Keeperplus hiding overrides anything this method made visible.
		setKeeperPlusView();
	}


	/**
	 * Highlights one bottom-panel tab: 101 for the photo album, 102 for playback. Any other value
	 * leaves both tabs unchanged.
	 */
	public void keepVelbevoDoorBellUI() {
		switch (showPanelSwitch) {
			case 101:
				if (photo_album_img != null && photo_album_tv != null) {
					photo_album_img.setImageResource(R.drawable.image_findmycamera_door_lock_photo_press);
					photo_album_tv.setTextColor(getResources().getColor(R.color.blue_light));
				}
				break;
			case 102:
				if (live_calendar_vertical_img != null && live_calendar_vertical_tv != null) {
					live_calendar_vertical_img.setImageResource(R.drawable.image_findmycamera_door_lock_huifang_press);
					live_calendar_vertical_tv.setTextColor(getResources().getColor(R.color.blue_light));
				}

				break;
		}
	}


	/**
	 * keepplus 横竖屏统一适配函数
	 */
	private void setKeeperPlusView() {

		if (UIFuntionUtil.isKeeperplus()) {
			if (isLiving || mCurEventInfo == null) {
				if (text_number_new != null) {
					text_number_new.setVisibility(View.GONE);
				}
				if (text_number != null) {
					text_number.setVisibility(View.GONE);
				}
			}
			if (online_img_new != null) {
				online_img_new.setVisibility(View.GONE);
			}
			if (online_img != null) {
				online_img.setVisibility(View.GONE);
			}
			if (text_time != null) {
				text_time.setVisibility(View.GONE);
			}

			if (ptz_zoom_txt_new != null) {
				ptz_zoom_txt_new.setVisibility(View.GONE);
			}
			if (ptz_zoom_txt != null) {
				ptz_zoom_txt.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Any non-zero status shows the switch as on; only 0 shows it off.
	 */
	private void setVrmode(int mVrmodeStatus) {
		if (isvrmode_iv != null) {
			if (mVrmodeStatus != 0) {
				isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				isvrmode_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}

	/**
	 * Resizes the monitor to a w:h aspect in portrait only. It returns early in landscape or while
	 * the call view is showing. Zero sides and a square ratio are ignored.
	 */
	private void resetMonitorViewHeight(float w, float h){
		if (isShowCallView()) {
			return;
		}
		if (isHorizontal) {
			return;
		}
		/*
		 * Update glviewLayout to new height
		 */
		if ( h != 0 && w != 0 && h != w ) {
			float r = h/w;
			// Skips the layout when the ratio is within 0.01 of the last one applied, which avoids
			// redundant relayouts. defaultRadio is updated below so repeated calls with the same
			// ratio do nothing.
			if (Math.abs(defaultRadio - r) > 0.01) {
				int width = getWindowManager().getDefaultDisplay().getWidth();
				int hScreenShowHeight = dpUtils.dp2px(this, 42);
				// The height is the screen width times h/w. For example, a 1080 px width at 16:9
				// gives 1080*0.5625 = 607 px.
				RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(width*r));
				// The Keeperplus container is 42 dp taller than the video so the bar beneath it
				// fits. At 3x density that is 607 + 126 = 733 px.
				RelativeLayout.LayoutParams newParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(width*r)+hScreenShowHeight);
				if ( monitorGlview != null ) {
					monitorGlview.setLayoutParams(newParams);

				}

				if (UIFuntionUtil.isKeeperplus()) {
					if (monitor_rl != null) {
						monitor_rl.setLayoutParams(newParams1);
					}
				}else{
					if (monitor_rl != null) {
						monitor_rl.setLayoutParams(newParams);
					}
				}
				defaultRadio = r;
				if(UIFuntionUtil.isKeeperplus()){
					if (hd_vga_rel != null) {
						hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
					if (return_rel != null) {
						return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
					}
				}
			}
		}
	}



	private void initMusicPanelView() {
		findViewById(R.id.music_ku).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.musci_menu).setOnClickListener(mDeviceMusicViewOnClick);

		music_title = (AlwaysMarqueeTextView) findViewById(R.id.music_title);
		music_collection_img = (ImageView) findViewById(R.id.music_collection_img);
		music_collection_img.setOnClickListener(mDeviceMusicViewOnClick);
		music_play_time_tv = (TextView) findViewById(R.id.music_play_time_tv);
		music_play_alltime_tv = (TextView) findViewById(R.id.music_play_alltime_tv);
		music_play_mode_img = (ImageView) findViewById(R.id.music_play_mode_img);
		findViewById(R.id.music_play_mode_ll).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.play_last_ll).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.play_pause_ok_ll).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.play_next_ll).setOnClickListener(mDeviceMusicViewOnClick);
		findViewById(R.id.music_voice_ll).setOnClickListener(mDeviceMusicViewOnClick);

		music_voice_img = (ImageView) findViewById(R.id.music_voice_img);
		play_pause_ok_img = (ImageView) findViewById(R.id.play_pause_ok_img);
		music_play_seekbar = (SeekBar) findViewById(R.id.music_play_seekbar);
		music_voice_seekbar = (SeekBar) findViewById(R.id.music_voice_seekbar);
		// The volume range is 0 to 255 and starts from the device's stored speaker volume. The
		// icon shows the sound-on state for any value above 0.
		music_voice_seekbar.setMax(255);
		music_voice_seekbar.setProgress(mDevice.speakervolume);

		if (music_voice_seekbar.getProgress() > 0) {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
		} else {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
		}
		music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Seeking is only sent when a track is loaded. Otherwise the bar snaps back to 0,
				// so no seek goes out without a current track.
				if (mCurrentPlayMusicInfo != null) {
					CPPPPIPCChannelManagement.getInstance().controlMusicPlayStatusWithTime(mDevUID, seekBar.getProgress());
				} else {
					seekBar.setProgress(0);
				}

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress is treated as seconds and shown as minutes and seconds on every change,
				// including programmatic ones.
				music_play_time_tv.setText(DateUtils.secToTimeMinuteAndSecond(progress, false));
			}
		});

		music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Volume is sent only when the drag ends, not on each change. spvalue keeps the
				// requested value and the progress bar stays up until the device answers.
				CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID, seekBar.getProgress());
				spvalue = seekBar.getProgress();
				mProgressBar.show();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		// The listeners and views above must exist before these calls, since they update the mode
		// and volume views.
		initMusicCallback();
		setPlayModeView(playMode);
		setMusicVoiceView();
	}

}
