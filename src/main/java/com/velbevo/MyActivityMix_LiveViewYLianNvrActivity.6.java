package com.velbevo;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.CPPPPChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.MyActivityMix_UbiaApplication;
import com.sylato.base.BaseActivity;
import com.sylato.bean.DeviceInfo;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.manager.callbackif.RetrofitRxjavaLogsInterface;
import com.sylato.util.AudioEncoder;
import com.sylato.util.FileUtils;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.io.File;

public class MyActivityMix_LiveViewYLianNvrActivity extends BaseActivity implements ViewSwitcher.ViewFactory,
		IRegisterIOTCListener, GestureDetector.OnGestureListener, View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult,
		AudioPlayerOrRecorder.AudioEchoResult, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface,
		getCountBack, ShouldClearBuffer, RetrofitRxjavaLogsInterface, PTZCtlView.TouchMoveListener {


	private boolean FramThreadStart;
	private GLView monitorGlview;
	private ImageView live_sound_vertical_iv;
	private Button live_loudspeaker_iv;
	private ImageView voice_state;
	private boolean isHorizontal = false;
	private AudioPlayerOrRecorder audioPlayer = null;
	private CustomBuffer AudioBuffer = null;
	private AudioEncoder audioEncoder = null;
	private int streamType = 2;

	private boolean isThisGetList = false;

	private String mDevUID;
	private int mNvrChannel;

	private boolean isruning = true;
	private boolean isPlaying = false;

	private Handler handler;

	private DeviceInfo mDevice;

	private boolean IsmVoiceComeFromDev;
	private boolean IsmVoiceGotoDev;
	boolean LastIsListen;
	private boolean isOneShow;
	Bitmap bitmap;
	private BroadcastReceiver finishBroadcastReceiver;


	/**
	 * Each direction is stopped only if its flag is set, then both flags are reset. Any exception
	 * is logged and swallowed, so onPause always continues.
	 */
	protected void StopAllSpeak() {

		try {

			if (IsmVoiceGotoDev) {
				StopTalk();
			}
			if (IsmVoiceComeFromDev) {
				StopAudio();
			}
			IsmVoiceGotoDev = false;
			IsmVoiceComeFromDev = false;
			IsmVoiceComeFromDev = false;
			live_loudspeaker_iv
					.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
			live_sound_vertical_iv
					.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			LogHelper.i("onTouch", "button_say.StopAllSpeak");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gets the shared buffer and player singletons, then starts playback with a cleared buffer.
	 * The live-sound flag and icon are set even when the device has no audio input.
	 */
	protected void StartAudio() {
		LogHelper.i("onTouch", "button_say.StartAudio");
		AudioBuffer = CustomBuffer.getInstance();
		audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
		StartEcho();
		synchronized (this) {
			LastIsListen = true;
			AudioBuffer.ClearAll();
			if (audioPlayer != null) {
				audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			}

			if (mDevice.getfgNoSupportAudioIn() == 0) {
				CPPPPChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID, mNvrChannel);

			}
			// The request to the NVR goes out 300 ms after the local audio thread starts, and only
			// if the device still reports audio-in support when the runnable fires. onDestroy
			// clears the handler, so a pending start is dropped.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mDevice.getfgNoSupportAudioIn() == 0) {
						CPPPPChannelManagement.getInstance().startAudioFromNvr(mDevUID, mNvrChannel, 0);
						LogHelper.d("startAudioFromNvr  nvrChannel:" + mNvrChannel +"streamType:"+streamType);
					}
				}
			}, 300);
		}
		IsmVoiceComeFromDev = true;
		live_sound_vertical_iv
				.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_img);

	}

	/**
	 * The flag is cleared first and the icon update is posted to the UI thread, so this can be
	 * called from any thread.
	 */
	protected void StopAudio() {

		IsmVoiceComeFromDev = false;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				live_sound_vertical_iv
						.setBackgroundResource(R.drawable.image_findmycamera_selector_live_sound_mute_img);
			}
		});
		synchronized (this) {
			if (audioPlayer != null) {
				audioPlayer.AudioPlayStop();
				AudioBuffer.ClearAll();
				if (mDevice.getfgNoSupportAudioIn() == 0) {
					CPPPPChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID, mNvrChannel);
				}
				// This runs in the reverse order of StartAudio. The live-audio command is sent at
				// once and the NVR stop follows 300 ms later. Nothing is sent when audioPlayer was
				// never created.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mDevice.getfgNoSupportAudioIn() == 0) {
							CPPPPChannelManagement.getInstance().stopAudioFromNvr(mDevUID, mNvrChannel);
						}
					}
				}, 300);
			}
		}
	}

	protected void StartTalk() {
		// The permission request is asynchronous and this method does not wait for the answer. On
		// a first run, recorder setup can fail and end in the toast branch below.
		if (ContextCompat.checkSelfPermission(MyActivityMix_LiveViewYLianNvrActivity.this, Manifest.permission.RECORD_AUDIO)!= PackageManager.PERMISSION_GRANTED) {
			//先判断是否被赋予权限，没有则申请权限
			ActivityCompat.requestPermissions(MyActivityMix_LiveViewYLianNvrActivity.this,new String[]{Manifest.permission.RECORD_AUDIO},1);
		}
		LogHelper.i("onTouch", "button_say.StartTalk");

		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());

			audioEncoder.initRecorder();

			AudioBuffer = CustomBuffer.getInstance();

			audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
			StartEcho();

			// This blocks the calling thread for 500 ms. It gives the player time to settle before
			// its state is checked.
			SystemClock.sleep(500);




			if (UIFuntionUtil.setMuteWhenTalk()) {
				if (audioPlayer != null) {
					audioPlayer.setbAudioPMute(true);
				}
			}
			// Recording, encoding and the talk request start only when the player reports
			// STATE_INITIALIZED. Otherwise the user gets a toast and the talk flag stays false.
			if (audioPlayer != null && audioPlayer.getState() == AudioRecord.STATE_INITIALIZED) {

				audioPlayer.m_RecordFlag = 1;
				StartEcho();
				audioEncoder.StartEncoder();
				audioEncoder.clearAllBuffer();
				IsmVoiceGotoDev = true;
				if (voice_state != null)
					voice_state.setVisibility(View.VISIBLE);
				live_loudspeaker_iv
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);

				CPPPPChannelManagement.getInstance().startTalkToNvr(mDevUID, mNvrChannel);

			}else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtils.showLong(MyActivityMix_LiveViewYLianNvrActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
					}
				});
			}

		}

	}

	private void StopEcho() {
		synchronized (this) {

			if (audioPlayer != null) {
				audioPlayer.AudioPlayStop();
			}
			if (AudioBuffer != null) {
				AudioBuffer.ClearAll(); // 停止播放时，清空buffer
			}
		}
	}

	private void StartEcho() {
		synchronized (this) {

			if (audioPlayer != null) {
				audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			}
			if (AudioBuffer != null) {
				AudioBuffer.ClearAll(); // 清空buffer
			}
		}
	}
	protected void StopTalk() {
		LogHelper.i("onTouch", "button_say.StopTalk");

		if (audioEncoder != null) {
			audioEncoder.StopRecord();
			// IsmVoiceGotoDev is still set at this point because it is cleared further down. So
			// echo playback is stopped only when neither direction was flagged active.
			if (IsmVoiceComeFromDev || IsmVoiceGotoDev){}else {
				StopEcho();
			}
			if (audioPlayer != null) {
				if (UIFuntionUtil.setMuteWhenTalk()) {
					audioPlayer.setbAudioPMute(false);
				}
				// Clearing the record flag pairs with setting it to 1 in StartTalk. Mute is lifted
				// only when the same setting muted it.
				audioPlayer.m_RecordFlag = 0;
			}
			CPPPPChannelManagement.getInstance().stopTalkToNvr(mDevUID, mNvrChannel);
		}
		IsmVoiceGotoDev = false;
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (voice_state != null)
					voice_state.setVisibility(View.GONE);
				live_loudspeaker_iv
						.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);

			}
		});
	}


	/**
	 * 键盘的监听 回退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {



		if (keyCode == KeyEvent.KEYCODE_BACK) {

				// In landscape, Back only returns to portrait and consumes the event. Setting
				// SENSOR right after the forced portrait lets the screen rotate freely again.
				if (isHorizontal) {
					System.gc();
					isHorizontal = false;
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					return true;
				}
				// In portrait, Back tears down the session and then falls through to the default
				// handling.
				quit();
				StopEcho();

		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onDestroy() {
		// The flags are cleared before teardown so loops that check them can end. Removing all
		// handler callbacks drops the 300 ms audio runnables and any pending message 98.
		isruning = false;
		isOneShow = true;
		FramThreadStart = false;
		unregisterReceiver(finishBroadcastReceiver);
		saveVideoByException();
		quit();
		StopEcho();
		mDevUID = null;
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("执行  onSaveInstanceState");
	}


	private void savePhoto2() {
		if (FileUtils.isSDCardValid()) {
			// Photos go into one folder per device UID under the DCIM base path. The file name
			// comes from getFileNameWithTime.
			File diskCache = new File(MyActivityMix_UbiaApplication.PHOTO_SAVE_DCIM_URL + mDevUID + "/");
			LogHelper.i("IOTCamera", "抓图："
					+ diskCache.getAbsolutePath());
			if (!diskCache.exists()) {
				try {
					diskCache.mkdirs(); // 创建文件夹

				} catch (SecurityException e1) {
				}
			}
			final String path = diskCache.getAbsoluteFile() + "/"
					+ getFileNameWithTime();
			if (bitmap != null && saveImage(path, bitmap)) {
				MediaScannerConnection.scanFile(this, new String[] { path
						.toString() }, new String[] { "image/*" },
						new MediaScannerConnection.OnScanCompletedListener() {
							@Override
							public void onScanCompleted(String path,
														Uri uri) {
								LogHelper.i("ExternalStorage",
										"Scanned " + path + ":");
								LogHelper.i("ExternalStorage", "-> uri="
										+ uri);
								// Message 98 is sent only after the media scanner has indexed the
								// saved photo.
								Message m = handler.obtainMessage();
								m.what = 98;
								handler.sendMessage(m);

							}
						});
			} else {
				Toast.makeText(this, getText(R.string.MyCameraStringMix_PaiZhaoShiBai),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK)
					.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	public void lastsnap() {

		if (monitorGlview != null) {
			bitmap = monitorGlview.getLastPlayingView();
		}
		if (bitmap != null && mDevice != null) {
			if (FileUtils.isSDCardValid()) {
				File diskCache = new File(
						MyActivityMix_UbiaApplication.DATA_LASTSNAPSHOT_URL);
				// The folder is created one level at a time with mkdir, so the base snapshot
				// folder has to exist before the per-UID folder.
				File mycamera80Files = new File(diskCache.getAbsolutePath() + "/" + mDevUID);
				if (!diskCache.exists()) {
					try {
						diskCache.mkdir(); // 创建文件夹

					} catch (SecurityException e1) {
					}
				}
				if (!mycamera80Files.exists()) {
					try {
						mycamera80Files.mkdir(); // 创建文件夹

					} catch (SecurityException e1) {
					}
				}
				// The file name is the UID followed by the channel number. For example, UID "ABC"
				// on channel 2 gives ABC2.jpg, so each new snapshot replaces the last one for that
				// channel.
				final String path = mycamera80Files.getAbsoluteFile() + "/"
						+ mDevUID + mDevice.getiChannel() + ".jpg";
				Bitmap mBitmap = bitmap;
				LogHelper.i("IOTCamera", "抓图：" + path);
				if (mBitmap == null || mBitmap.isRecycled()) {
					LogHelper.v("IOTCamera", "this.bitmap is  null------------------");
				} else if (mBitmap != null) {
					saveImage(path, mBitmap);


				}
			} else {
				Toast.makeText(this, getText(R.string.MyCameraStringMix_NinDeShouJiWeiAnZSDK)
						.toString(), Toast.LENGTH_SHORT).show();
			}
		}

	}


	@Override
	protected void onPause() {
		super.onPause();
		// 以下代码用于界面不显示后不再继续渲染视频画面
		LogHelper.v("main", "LiveView on onPause");

		// The snapshot has to be taken before the camera is detached from the GL view below.
		lastsnap();



		isThisGetList = false;


		if (monitorGlview != null) {
			monitorGlview.deattachCamera();
		}
		if (monitorGlview != null && mDevUID != null) {
			if (CPPPPChannelManagement.getInstance() != null) {
				isPlaying = false;
				CPPPPChannelManagement.getInstance().StopPPPPLivestreamFromNvr(mDevUID, mNvrChannel);
				monitorGlview.deattachCamera();
			}

		}


		// Both play-interface calls and the count callback are cleared so that stream callbacks
		// stop reaching this paused activity.
		CPPPPChannelManagement.getInstance().setPlayInterface(null);
		CPPPPChannelManagement.getInstance().unsetPlayInterface(this);
		CPPPPChannelManagement.getInstance().setgetCountBack(null);
		// Channel 0 skips exitSessionChannel. All other channels leave their session before the
		// streams are stopped.
		if (mNvrChannel != 0){
			CPPPPChannelManagement.getInstance().exitSessionChannel(mDevUID, mNvrChannel);
		}
		CPPPPChannelManagement.getInstance().StopAllPPPPLivestream(mDevUID, mNvrChannel);


		// Voice is stopped last, after the video stream and the callbacks are released.
		StopAllSpeak();

	}

}
