package com.velbevo;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.baidu.push.WANStreamInterface;
import com.carsh.CustomExceptionHandler;
import com.mp4.RecordHelperMp4v2;
import com.elneren.echo.AudioPlayerOrRecorder;
import com.elneren.echo.CustomBuffer;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.CPPPPIPCChannelManagement;
import com.tutk.IOTC.IRegisterIOTCListener;
import com.tutk.IOTC.getCountBack;
import com.sylato.BridgeService;
import com.sylato.base.BaseActivity;
import com.sylato.bean.BitMapTimeData;
import com.sylato.bean.DeviceInfo;
import com.sylato.bean.VelbeVoLiveViewTopMenu;
import com.sylato.manager.ShouldClearBuffer;
import com.sylato.util.AudioEncoder;
import com.sylato.util.LogHelper;
import com.sylato.util.ToastUtils;
import com.sylato.util.UIFuntionUtil;
import com.sylato.vr.GLView;
import com.sylato.vr.SurfaceDecoder;
import com.sylato.widget.PTZCtlView;
import com.wise.telravio7.R;
import java.io.InputStream;
import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class MyActivityMix_LiveViewStuCamIPCActivity extends BaseActivity implements
		ViewSwitcher.ViewFactory, IRegisterIOTCListener, GestureDetector.OnGestureListener,
		View.OnClickListener, BridgeService.PlayInterface,
		AudioEncoder.AudioRecordResult, BridgeService.CallBack_GSetSystemParmCallbackResult, AudioPlayerOrRecorder.AudioEchoResult,TimeLinePlayCallBackInterface,RollBackToCurrentTimeCallbackInterface,getCountBack,
		ShouldClearBuffer,PTZCtlView.TouchMoveListener,PTZCtlView.OnSizeChangeListener,View.OnTouchListener,AdapterView.OnItemClickListener ,AdapterView.OnItemLongClickListener, WANStreamInterface {



	/**
	 * 视频记录类。
	 */
	RecordHelperMp4v2 recodeHelper;//录制视频专用

	private boolean isruning = false;

	private GLView monitorGlview;                   //画面显示窗口

	private String mDevUID;

	/** 对讲对象 */
	private AudioEncoder audioEncoder;

	private DeviceInfo mDevice;
	/**监听对象*/
	private AudioPlayerOrRecorder audioPlayer;

	private CustomBuffer AudioBuffer;                   //音频数据
    /**是否是横屏*/
    private boolean isHorizontal = false;
	
    private List<AVIOCTRLDEFs.SWifiAp> m_wifiList;
    
    private ImageView live_loudspeaker_iv;
    private ImageView live_sound_vertical_iv;
    private List<VelbeVoLiveViewTopMenu> settingTopMenuList;

    private int mCurSystemVoice;
	private int mCurDeviceVoice;
	private int mCurBtVoice;
    private AudioManager mAudioManager;
    private Handler presetHandle;
    private Handler mZoomHandler;
    
    private PopupWindow mPrivacyAlertDialog;                    //隐私

    private ImageView voice_state;

    private CustomExceptionHandler mCustomExceptionHandler;

	private boolean onActivityRuning;

    private String inputPassword;


    private BroadcastReceiver finishBroadcastReceiver;

	protected BitMapTimeData mNoteInfoData;
    /**
     * 判断底部面板是否显示
      */
    private boolean isShowPlayBackPanel;
	/**
	 * 判断现在是处于哪个界面
	 */
	private int showPanelSwitch;
	private Handler mHandler;

    private boolean checkUpdate = false;

	private boolean preferisLiving;

	private Handler mMusicHandler;

	boolean isSendvoice = false;

	private boolean FramThreadStart;

	private boolean bInitH264;

	private boolean isEnterPlayBackUI;

	boolean isruningRefresh;

	private Handler handler;

	boolean LastIsListen;

	Bitmap[] arrayOfBitmap;

	private boolean isOneShow;

	SurfaceDecoder SDecoder;

	boolean stopCheck;

	private Handler checkHandler;

	public MediaCodec decoder;


	/**
	 * When not in live view this starts playback audio instead and returns. Otherwise it starts
	 * listening to the device.
	 */
	protected void StartAudio() {
		if (preferisLiving == false){
			StartPlaybackAudio();
	        return;
		}

		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.RECORD_AUDIO},
					1);
		}

		AudioBuffer = CustomBuffer.getInstance();
		audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer, this, this);
		StartEcho();
        
			// This locks the same monitor as StartEcho and StopEcho, so buffer clearing and player
			// start/stop never interleave with them.
			synchronized (MyActivityMix_LiveViewStuCamIPCActivity.this){
				LastIsListen = true;
				AudioBuffer.ClearAll();
				audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
				autoSetAudioVolumn();

				// The audio thread is started first, and the live audio command is sent 300 ms
				// later. Both steps are skipped when the device reports no audio input.
				if (mDevice.getfgNoSupportAudioIn() == 0)
					CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_Thread(mDevUID);

				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if(mDevice.getfgNoSupportAudioIn() == 0)
							CPPPPIPCChannelManagement.getInstance().PPPPStartAudio_CMD_Live(mDevUID);
					}
				}, 300);
			}
		// Together with IsmVoiceGotoDev, this flag decides in StopTalk whether the echo player may
		// be stopped.
		IsmVoiceComeFromDev =true;

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if ((UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting())){
					if (live_sound_vertical_iv!=null) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_on);
					}
				}
			}
		});

	}

	protected void StopAudio() {
		IsmVoiceComeFromDev =false;
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if ((UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting())){
					if (live_sound_vertical_iv!=null) {
						live_sound_vertical_iv.setBackgroundResource(R.drawable.image_findmycamera_pic_live_voice_off);
					}
				}
			}
		});

        // While a video is being recorded, device audio keeps running so the recording keeps its
        // sound track.
        if (!recodeHelper.isSavingVideo()){ //保存视频时不执行
        	synchronized (MyActivityMix_LiveViewStuCamIPCActivity.this){

        		// This is the reverse of StartAudio: the live command stops first, and the audio
        		// thread stops 300 ms later.
        		if(mDevice.getfgNoSupportAudioIn() == 0)
					CPPPPIPCChannelManagement.getInstance().PPPPStopAudio_CMD_Live(mDevUID);
        		handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if(mDevice.getfgNoSupportAudioIn() == 0)
						CPPPPIPCChannelManagement.getInstance().PPPPStopAudioThread_Audio(mDevUID);
					}
				}, 300);
    		}
        }
	}


	/**
	 * Starts two-way talk. If the encoder is not yet created it is built once, and its codec is
	 * set again on every call to follow the device's current codec.
	 */
	protected void StartTalk() {

		autoSetAudioVolumn();
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.RECORD_AUDIO)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.RECORD_AUDIO},
					1);
		}

		if (audioEncoder == null) {
			LogHelper.v("main", "audioEncoder ==null");
			audioEncoder = new AudioEncoder(this);
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
		}
		LogHelper.i("onTouch", "button_say.StartTalk");
		if (audioEncoder != null) {
			audioEncoder.setAudioCodec(mDevice, mDevice.getAudioCodec());
			audioEncoder.initRecorder();
			try {
				AudioBuffer = CustomBuffer.getInstance();
				audioPlayer = AudioPlayerOrRecorder.getInstance(AudioBuffer,
						this, this);
				StartEcho();
				// This blocks the calling thread for 500 ms so the echo player can reach its
				// running state before it is checked below.
				SystemClock.sleep(500);
				if(UIFuntionUtil.setMuteWhenTalk()){
					if (audioPlayer!=null)
						audioPlayer.setbAudioPMute(true);
				}
				// Talk starts only if the player is in state 1. Any other state, or any exception,
				// shows the recorder-init failure toast.
				if (audioPlayer.getState() == 1) {
					audioPlayer.m_RecordFlag = 1;
					audioEncoder.StartEncoder();
					audioEncoder.clearAllBuffer();
					IsmVoiceGotoDev = true;

					runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (voice_state!=null) {
								voice_state.setVisibility(View.VISIBLE);
							}
							if (live_loudspeaker_iv!=null) {
								if (live_loudspeaker_iv!=null) {
									live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker_press);
								}
							}
								CPPPPIPCChannelManagement.getInstance().PPPPStartTalk(mDevUID);

								// On Keeperplus devices with music support, a prompt sound is sent
								// to the device on its own thread after 500 ms.
								if (UIFuntionUtil.isKeeperplus()&&mDevice.getFgSupportMusicXMLY()==1){
									isSendvoice = true;
									new Thread(new Runnable() {
										@Override
										public void run() {
											SystemClock.sleep(500);
											try {
												sendAmrAudio(mDevUID);
											} catch (Exception e) {
												isSendvoice = false;
												e.printStackTrace();
											}
											isSendvoice = false;
										}
									}).start();



								}


						}
					});
				}else{
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
						}
					});
				}
				
				
			} catch (Exception e) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ToastUtils.showLong(MyActivityMix_LiveViewStuCamIPCActivity.this, R.string.MyCameraStringMix_LuYinChuShiHuaShiBQCKQXSFBGB);
					}
				});
			}
		}
	}

	/**
	 * 从 assets 读取 AMR 提示音，跳过 6 字节文件头后按 320 字节分块发送给设备
	 */
	private void sendAmrAudio(String uid) throws Exception {
				AssetManager assetMgr = getResources().getAssets();
				InputStream is;
				is = assetMgr.open("keepersendtalk.amr");
				int len=is.available();
				byte[] audio=new byte[len];
				is .read(audio);
				byte[] buffer = new byte[320];
				isSendvoice = true;
				int headertag = 6;
				// isSendvoice is set just before the loop and cleared after it, so the talk thread
				// in StartTalk and this loop share one stop flag.
				while (isSendvoice) {
					if (!isSendvoice)
						break;
					// headertag is the offset of the next chunk, starting just past the header.
					// For a 1000-byte file, full chunks go out from offsets 6, 326 and 646 before
					// the shorter tail is handled.
					if (headertag <= len) {
						if (headertag + 320 > len) {
							System.arraycopy(audio, headertag, buffer, 0, len - headertag);
						}else {
							System.arraycopy(audio, headertag, buffer, 0, 320);
						}
						// The length is always 320 here, even when the last copy filled fewer
						// bytes of buffer.
						CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer, 320, 144);
						SystemClock.sleep(200);
						LogHelper.d("PPPPTalkAudioData====>>>>>>>>>>>>>");
						headertag += 320;
					}else {
						System.arraycopy(audio, headertag-320, buffer, 0, len-(headertag-320));
						CPPPPIPCChannelManagement.getInstance().PPPPTalkAudioData(uid, buffer, len-(headertag-320), 144);
						break;
					}
				}
				isSendvoice = false;
				is.close();

	}

	protected void StopTalk() {
		LogHelper.i("onTouch", "button_say.StopTalk");
		if(voice_state != null){
			voice_state.setVisibility(android.view.View.GONE);
		}
		if (audioEncoder != null) {
			audioEncoder.StopRecord();

			// The echo player is shared by listening and talking, so it is stopped only when
			// neither direction is active.
			if (IsmVoiceComeFromDev == false && IsmVoiceGotoDev == false)
				StopEcho();
			if (audioPlayer != null) {
				if(UIFuntionUtil.setMuteWhenTalk()){
					audioPlayer.setbAudioPMute(false);
				}

				audioPlayer.m_RecordFlag = 0;
			}
			CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
		}
		IsmVoiceGotoDev =false;
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (live_loudspeaker_iv!=null) {
					if ((UIFuntionUtil.isOnlyEZCam()||UIFuntionUtil.isOnlyHunting())){
						if (live_loudspeaker_iv!=null) {
							live_loudspeaker_iv.setBackgroundResource(R.drawable.image_findmycamera_live_downbar_icon_loudspeaker);
						}
					}
				}
			}
		});
	}

    /**
     * This starts true, so StopTalk leaves the echo player running unless StopAudio has run first.
     */
    private boolean IsmVoiceComeFromDev = true;

    private boolean IsmVoiceGotoDev = false;

	/**
	 * Maps the current media volume onto the device speaker range 0..255 and the Bluetooth range
	 * 0..15, then moves the phone volume by a tenth of its maximum. Max is a float, so the ratio
	 * is not truncated. For example, Max 15 and current 9 give 9/15*255 = 153 and 9/15*15 = 9.
	 */
	private void setMusicVoice(boolean isUp) {
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);// 获取系统音频服务
		float Max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurSystemVoice = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前媒体音量
		// At full volume the device values are pinned to their maxima instead of being computed
		// from the ratio.
		if (Max == mCurSystemVoice) {
			mCurDeviceVoice = 0xFF;
			mCurBtVoice = 15;
		} else {
			mCurDeviceVoice = (int) ((mCurSystemVoice / Max) * 255);
			mCurBtVoice = (int) ((mCurSystemVoice / Max) * 15);
		}

		// The device values come from the volume read before this step, so the device gets the old
		// level, not the new one.
		if (isUp) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (mCurSystemVoice + (Max * 0.1)), 0);
		} else {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					(int) (mCurSystemVoice - (Max * 0.1)), 0);
		}
		setDeviceMusicVoice();
	}

	/**
	 * Sends to the device only when it supports music or UART Bluetooth and the build is
	 * Keeperplus. Both values are clamped to their ranges first, because they may arrive from
	 * outside setMusicVoice.
	 */
	public void setDeviceMusicVoice() {
		if ((mDevice.getFgSupportMusicXMLY()==1||mDevice.getgSupportUartBt()==1) && UIFuntionUtil.isKeeperplus()) {
			if (mCurBtVoice>15) {
				mCurBtVoice = 15;
			}
			if (mCurBtVoice<0) {
				mCurBtVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().setBtPlayVoice(mDevice.UID,mCurBtVoice);

			if (mCurDeviceVoice>255) {
				mCurDeviceVoice = 255;
			}
			if (mCurDeviceVoice<0) {
				mCurDeviceVoice = 0;
			}
			CPPPPIPCChannelManagement.getInstance().SetSpeakParam(mDevice.UID,mCurDeviceVoice);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
        LogHelper.v("test", "  onKeyDown     var1:" + keyCode + "   KeyEvent:");
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
            // Back first closes the privacy dialog and clears the typed password.
            if( mPrivacyAlertDialog != null && mPrivacyAlertDialog.isShowing()){
                inputPassword = "";
                mPrivacyAlertDialog.dismiss();
                return true;
            }
            // In landscape, Back forces portrait and then hands orientation back to the sensor, so
            // the screen rotates without leaving the activity.
            if (isHorizontal){
                System.gc();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                return false;
            }else if(isEnterPlayBackUI) {
				isShowPlayBackPanel = false;
                backToLive();
                showPanelSwitch = -1;
				panelSwitch(showPanelSwitch);
			}else{
                finish();
            }
			return true;
		// Returning false for the volume keys lets the system handle them.
		case KeyEvent.KEYCODE_VOLUME_UP:
			return false;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			return false;
		}
		return super.onKeyDown(keyCode, paramKeyEvent);
	}

	/**
	 * 释放播放、对讲和界面资源，注销广播
	 */
	@Override
	protected void onDestroy() {
        // The layout is swapped to an empty one first so the views stop drawing while their
        // resources are released below.
        setContentView(R.layout.mylayout_m20210508_empty_null);
        mNoteInfoData = null;
        checkUpdate = false;
        // Any recording in progress is saved before the running flags are cleared and the audio is
        // stopped.
        saveVideoByException();
		onActivityRuning = false;
		isruningRefresh = false;
		// The receiver is unregistered here, so it must have been registered before the activity
		// can be destroyed.
		unregisterReceiver(finishBroadcastReceiver);
		isruning = false;
		stopCheck = true;
		isOneShow = true;
        StopEcho();
        FramThreadStart = false;
		// Bitmaps and the surface decoder exist only after H.264 init, so they are released only
		// when bInitH264 is set.
		if (bInitH264) {
			if(arrayOfBitmap[0]!=null){
				arrayOfBitmap[0].recycle();
			}
			if(arrayOfBitmap[1]!=null){
				arrayOfBitmap[1].recycle();
			}
			arrayOfBitmap[0]= null;
			arrayOfBitmap[1]=null;
			bInitH264=false;
			if (SDecoder != null) {
				SDecoder.release();
				SDecoder = null;
			}


		}
		if (monitorGlview != null){
			monitorGlview.deattachCamera();
			monitorGlview.recycled();
			monitorGlview = null;
		}
		if (audioEncoder != null) {
			audioEncoder.StopRecord();
			CPPPPIPCChannelManagement.getInstance().PPPPStopTalk(mDevUID);
			audioEncoder = null;
			
		}
		if (audioPlayer != null) {
			audioPlayer.releseAudioObject();
			audioPlayer = null;
		}
		mDevUID =null;
		checkHandler.removeMessages(1001);
		// 退出的时候就不再处理消息
		checkHandler.removeMessages(1002);
		checkHandler.removeMessages(100);
		checkHandler.removeMessages(101);
		checkHandler.removeMessages(102);
		checkHandler.removeMessages(103);
		checkHandler.removeMessages(104);

		mMusicHandler.removeMessages(100);
		mMusicHandler.removeMessages(101);
		mMusicHandler.removeMessages(102);
		mMusicHandler.removeMessages(103);
		mMusicHandler.removeMessages(104);
		mMusicHandler.removeMessages(105);

		// Clearing every handler after the targeted removals keeps delayed tasks, such as the 300
		// ms audio commands, from running on the released objects.
		checkHandler.removeCallbacksAndMessages(null);
		mHandler.removeCallbacksAndMessages(null);
		mZoomHandler.removeCallbacksAndMessages(null);
		presetHandle.removeCallbacksAndMessages(null);
		mMusicHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);

		if( mCustomExceptionHandler != null ) {
			mCustomExceptionHandler.release();
			mCustomExceptionHandler = null;
		}

        StopAllSpeak();

		settingTopMenuList.clear();
		settingTopMenuList = null;
		m_wifiList.clear();
		m_wifiList = null;

			releaseAllView();
        System.gc();
        // mDevUID was set to null earlier, so this call receives null.
        CPPPPIPCChannelManagement.getInstance().setSleepTime(mDevUID, 10);
		LogHelper.d("onDestroy");
		super.onDestroy();

	}

	private void StopEcho() {

		synchronized (this) {

			if (audioPlayer != null) {
				audioPlayer.AudioPlayStop();
			}
			if(AudioBuffer != null)
				AudioBuffer.ClearAll();

		}
	}

	private void StartEcho() {
		synchronized (this) {
			if (audioPlayer != null) {
				audioPlayer.AudioPlayStart(mDevice.getAudioCodec());
			}
			if(AudioBuffer != null)
				AudioBuffer.ClearAll();

		}

	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		System.out.println("执行  onSaveInstanceState");
	}
	


	 
}
