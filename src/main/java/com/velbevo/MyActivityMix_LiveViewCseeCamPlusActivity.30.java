package com.velbevo;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.viewpager.widget.ViewPager;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceBlueToothMusicInfo;
import com.sylato.bean.DeviceBlueToothSystemInfo;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.DeviceMusicInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.XiMaLaYaMusicCallback;
import com.sylato.manager.callbackif.XiMaLaYaMusicInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.DateUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.util.dpUtils;
import com.sylato.vr.GLView;
import com.sylato.widget.AlwaysMarqueeTextView;
import com.sylato.widget.MyProgressBar;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import com.velbevo.listener.CallbackTimeSecListener;

public class MyActivityMix_LiveViewCseeCamPlusActivity extends BaseActivity
		implements GestureDetector.OnGestureListener, View.OnTouchListener, View.OnClickListener, ViewSwitcher.ViewFactory,
		BridgeService.PlayInterface, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AdapterView.OnItemLongClickListener, IRegisterIOTCListener,getCountBack,
		ViewPager.OnPageChangeListener, AudioEncoder.AudioRecordResult, AudioPlayerOrRecorder.AudioEchoResult
		,CallbackTimeSecListener,TimeLinePlayCallBackInterface,
		RollBackToCurrentTimeCallbackInterface,
		ShouldClearBuffer, PTZCtlView.TouchMoveListener, PTZCtlView.OnSizeChangeListener {
	private RelativeLayout return_rel;// 顶部返回图标
	private ImageView bitAlarmSoundSwitch_iv;
	private ImageView music_voice_img, music_collection_img;
	private ImageView music_play_mode_img, play_pause_ok_img;
	private LinearLayout hd_vga_rel;
	private SeekBar music_voice_seekbar, music_play_seekbar;
	private AlwaysMarqueeTextView music_title;
	private Handler mHandler;

	private int playMode;  //当前播放模式
	int[] width;

	private TextView music_play_alltime_tv, music_play_time_tv;

	private boolean isShowMusicVoiceView; //音量加减
	private DeviceBlueToothMusicInfo mCurDeviceBlueToothMusicInfo;//蓝牙设备


	private Handler mMusicHandler;
	public int spvalue;

	private DeviceMusicInfo mCurrentPlayMusicInfo;
	private MyProgressBar mProgressBar;
	RelativeLayout monitor_rl;// 监视的


	private DeviceBlueToothSystemInfo mCurDeviceBlueToothSystemInfo;

	private DeviceMusicViewOnClick mDeviceMusicViewOnClick;


	private boolean bAlarmSoundSwitch;

	/*
	 * 显示比例
	 */
	float defaultRadio;
	private DeviceInfo mDevice;

	private boolean isHorizontal;
	private String mDevUID;
	private boolean onActivityRuning = false;
	private boolean isStopPlayMusic = false;

	private GLView monitorGlview;
	private LinearLayout.LayoutParams params;


	/**
	 * Resizes the video view to match the stream's height/width ratio in portrait. Skipped while
	 * the call view is shown, in landscape, or when either size is zero, which also keeps y/x from
	 * dividing by zero.
	 */
	private void resetMonitorViewHeight(float x,float y) {
		if (isShowCallView()) {
			return;
		}
		if (isHorizontal) {
			return;
		}
		if (y == 0 || x == 0) {
			return;
		}
		// A square frame (y equal to x) leaves the layout as it is.
		if (y == x) {
			return;
		}
		// Height per unit of width; a 1280x720 frame gives 720/1280 = 0.5625.
		float mHeight = y/x;
		//如果宽高比几乎一致，说明宽高比没有变化，则不需要重新设置render的大小
		if (Math.abs(defaultRadio - mHeight) > 0.01) {
			int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			// The returned height is not used; the view height comes from screen width times the
			// ratio.
			getWindowManager().getDefaultDisplay().getHeight();
			// The Keeperplus layout gives the container an extra 42dp below the video for its
			// button row.
			int btnHeight = dpUtils.dp2px(this, 42);
			// With a 1080px wide screen and ratio 0.5625, the video is 607px high and the
			// Keeperplus container is 607px plus 42dp.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					(int) (screenWidth * mHeight));
			RelativeLayout.LayoutParams oparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
					(int) (screenWidth * mHeight)+btnHeight);
			if (monitorGlview != null)
				monitorGlview.setLayoutParams(params);
			if(UIFuntionUtil.isKeeperplus()){
				if(monitor_rl!=null)
					monitor_rl.setLayoutParams(oparams);
			}else{
				if(monitor_rl!=null)
					monitor_rl.setLayoutParams(params);
			}
			// The ratio is recorded only after the new layout params are applied, so later frames
			// of the same shape skip this block.
			defaultRadio = mHeight;
			if(UIFuntionUtil.isKeeperplus()){
				if(hd_vga_rel!=null)
					hd_vga_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
				if(return_rel!=null)
					return_rel.setBackgroundResource(R.drawable.image_findmycamera_black);
			}
		}
	}


	/**
	 * 初始化音乐面板视图
	 */
	private void initMusicPanelView() {
		// All music panel controls share mDeviceMusicViewOnClick, so it must be set before this
		// method runs or these clicks go nowhere.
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
		// The volume bar spans 0..255 and starts from the device's stored speaker volume; any
		// value above zero shows the "sound on" icon.
		music_voice_seekbar.setMax(255);
		music_voice_seekbar.setProgress(mDevice.speakervolume);
		if (music_voice_seekbar.getProgress() > 0) {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
		} else {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
		}
		/**
		 * DESC ：播放seeBar
		 */
		music_play_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mCurrentPlayMusicInfo != null) {
					CPPPPIPCChannelManagement.getInstance()
							.controlMusicPlayStatusWithTime(mDevUID, seekBar.getProgress());
				} else {
					seekBar.setProgress(0);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				music_play_time_tv.setText(
						DateUtils.secToTimeMinuteAndSecond(progress, false));

			}
		});
		/**
		 * DESC ：音量seeBar
		 */
		music_voice_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				CPPPPIPCChannelManagement.getInstance()
						.SetSpeakParam(mDevice.UID, seekBar.getProgress());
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

		// The callback is registered before the play mode and volume views are drawn.
		// setMusicVoiceView runs last, so its icon overrides the one chosen from the volume level
		// above.
		initMusicCallback();
		setPlayModeView(playMode);
		setMusicVoiceView();
	}


	//调节音量大小的界面
	private void setMusicVoiceView() {
		if (isShowMusicVoiceView) {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound_press);
			music_voice_seekbar.setVisibility(View.VISIBLE);
		} else {
			music_voice_img.setImageResource(R.drawable.image_findmycamera_music_sound);
			music_voice_seekbar.setVisibility(View.GONE);
		}
	}
	//改变播放模式按钮
	private void setPlayModeView(int playMode) {
		this.playMode = playMode;
		if (this.playMode == 0) {
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_order);
		} else if (this.playMode == 1) {
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single);
		} else if (this.playMode == 2) {
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_single_one);
		} else if (this.playMode == 3) {  //随机播放
			music_play_mode_img.setImageResource(R.drawable.image_findmycamera_music_random);
		}
	}
	//注册音乐控制回调
	private void initMusicCallback() {
		XiMaLaYaMusicCallback.getInstance().setCallback(new XiMaLaYaMusicInterface() {

			@Override
			public void setMusicPlayModeCallback(boolean isSetSuccess) {
				if (!isSetSuccess) {
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void getMusicListCallback(boolean isSuccess, boolean isLast, byte[] data) {

			}

			//获取蓝牙音频列表回调
			@Override
			public void getBlueToothMusicListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void setBtPlayModeCallback(boolean isSuccess) {

			}

			@Override
			public void setBtPlayVoiceCallback(boolean isSuccess) {

			}

			@Override
			public void setBtPlayProgressCallback(boolean isSuccess) {

			}

			@Override
			public void delHistoryMusicCallback(boolean isSuccess) {

			}

			@Override
			public void playHistoryMusicCallback(boolean isSuccess) {

			}



			@Override
			public void getCategoryRecommendCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void delDownLoadMusicCallback(boolean isSuccess) {

			}

			@Override
			public void getDownLoadMusicStatusCallback(boolean isSuccess, boolean isLast, byte[] data) {

			}

			@Override
			public void getDownLoadMusicListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void downLoadXMLYMusicCallback(boolean isSuccess) {
			}

			//成功则重新获取当前播放状态
			@Override
			public void controlMusicPlayStatusCallback(boolean isSuccess) {
				if (!isSuccess) {
					mMusicHandler.sendEmptyMessage(102);
				} else {
					CPPPPIPCChannelManagement.getInstance().getCurrentMusicPlayStatus(mDevUID);
				}
			}

			@Override
			public void controlMusicPlayStatusWithTimeCallback(boolean isSuccess) {
				// A failed seek posts both 102 and 104, in that order.
				if (!isSuccess) {
					mMusicHandler.sendEmptyMessage(102);
					mMusicHandler.sendEmptyMessage(104);
				}
			}

			@Override
			public void getCurrentMusicPlayStatusCallback(int nPlayStatus) {
			}

			@Override
			public void addFavoriteTrackCallback(boolean isSuccess) {
				if (isSuccess) {
					mMusicHandler.sendEmptyMessage(100);
				} else {
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void delFavoriteTrackCallback(boolean isSuccess) {
				if (isSuccess) {
					mMusicHandler.sendEmptyMessage(100);
				} else {
					mMusicHandler.sendEmptyMessage(102);
				}
			}

			@Override
			public void getMusicCategoryListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getMusicTagCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getSongListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getMusicAlbumListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getAlbumVoiceFileListCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void searchMusicCallback(boolean isSuccess, boolean isLast, byte[] data) {
			}

			@Override
			public void getLastTimePlayListCallback(boolean isSuccess, boolean isLast, DeviceMusicInfo info) {
			}

			@Override
			public void delLastTimePlayListCallback(boolean isSuccess) {
			}

			@Override
			public void getHistoryPlayListCallback(boolean isSuccess, DeviceMusicInfo info, boolean isLast) {
			}

			@Override
			public void getCollectionMusicCallback(boolean isSuccess, boolean isLast, DeviceMusicInfo info) {
			}

			@Override
			public void playXMLYAlbumCallback(boolean isSuccess) {
			}

			@Override
			public void getBtPlaySystemStatusCallback(boolean isSuccess, DeviceBlueToothSystemInfo data) {
				if (isSuccess) {
					mCurDeviceBlueToothSystemInfo = data;
					mHandler.sendEmptyMessage(103);
				}
			}

			@Override
			public void getCurBtPlayMusicStatusCallback(boolean isSuccess, DeviceBlueToothMusicInfo data) {
				// Updates from the device are dropped once isStopPlayMusic is set, so a late reply
				// cannot put a stopped track back on screen.
				if (isSuccess && !isStopPlayMusic) {
					mCurDeviceBlueToothMusicInfo = data;
					mHandler.sendEmptyMessage(103);
				}
			}

			//1.当前状态
			@Override
			public void getCurrentMusicPlayStatusCallback(DeviceMusicInfo info) {
				//如果总时间显示大于0 并且没有停止播放
				if (info.getTotal_time_sec() > 0 ) {
					if (!isStopPlayMusic) {
						mCurrentPlayMusicInfo = info;
						mHandler.sendEmptyMessage(103);
					}
				} else {
					mCurrentPlayMusicInfo = null;
				}
			}

			@Override
			public void setBtPlayInputModeCallback(boolean isSuccess) {

			}

			@Override
			public void controlBtPlayModeCallback(boolean isSuccess) {
				// After a Bluetooth mode change succeeds, the current Bluetooth track status is
				// requested again so the view follows the device.
				if (isSuccess) {
					CPPPPIPCChannelManagement.getInstance().getCurBtPlayMusicStatus(mDevUID);
				}
			}

			@Override
			public void selectBtPlayFileCallback(boolean isSuccess) {

			}
		});
	}


	/**
	 * Sets the switch icon only; it neither changes bAlarmSoundSwitch nor sends anything to the
	 * device. It does nothing before the icon view exists.
	 */
	private void setbAlarmSoundSwitch(boolean bAlarmSoundSwitch) {
		if(bitAlarmSoundSwitch_iv!=null){
			if (bAlarmSoundSwitch) {
				bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_on);
			} else {
				bitAlarmSoundSwitch_iv.setImageResource(R.drawable.image_findmycamera_setting_switch_off);
			}
		}
	}


	/**
	 * Toggles the alarm sound on the device, sending 0 for off and 1 for on. The local flag flips
	 * as soon as the request is sent, before any reply. The progress bar is shown only while the
	 * activity is running.
	 */
	private void setbAlarmSoundSwitch() {
		if (onActivityRuning) {
			mProgressBar.show();
		}
		if (bAlarmSoundSwitch) {//1.当前为on态，需要调成off态
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 0);
			bAlarmSoundSwitch = false;
		} else {    //0.当前为off态，需要调成on态
			CPPPPIPCChannelManagement.getInstance().SetbAlarmSoundSwitchParam(mDevice.UID, 1);
			bAlarmSoundSwitch = true;
		}
	}

}
